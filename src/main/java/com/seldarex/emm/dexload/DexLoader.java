package com.seldarex.emm.dexload;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.seldarex.emm.util.ReflectUtil;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DexLoader {

    private static final String TAG = "DexLoader";

    /**
     * 动态加载dex文件
     *
     * @param dexPath      dex文件路径
     * @param optimizedDir dex文件加载后的odex存放路径
     */
    public static void loadDexFile(String dexPath, String optimizedDir) {
        try {
            DexFile dexFile = DexFileHelper.openDexFile(dexPath, optimizedDir);
            ClassLoader classLoader = DexLoader.class.getClassLoader();
            addDexToClassLoader(new File(dexPath), dexFile, classLoader);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定dex数据动态加载到内存中，dex文件不会存放在磁盘中
     * 
     * @param dexBytes 指定dex字节数组数据
     */
    public static void loadDexFromBytes(Context context, byte[] dexBytes) {
        try {
            injectInMemoryDex(context, new ByteBuffer[]{ByteBuffer.wrap(dexBytes)});
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void addDexToClassLoader(File file, DexFile dexFile, ClassLoader classLoader) {
        try {
            Field pathListField = DexClassLoader.class.getSuperclass().getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object dexPathList = pathListField.get(classLoader);

            Field dexElementsField = dexPathList.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object[] dexElements = (Object[]) dexElementsField.get(dexPathList);


            Class elementClass = dexElements.getClass().getComponentType();
            Log.i(TAG," loadPluginDex " + elementClass.getName());

            Object[] newElements = (Object[]) Array.newInstance(elementClass, dexElements.length + 1);

            Object element;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Constructor constructor = elementClass.getConstructor(File.class, boolean.class, File.class, DexFile.class);
                element = constructor.newInstance(file, false, file, dexFile);
            } else {
                Constructor constructor = elementClass.getConstructor(DexFile.class, File.class);
                element = constructor.newInstance(dexFile, file);
            }

            Object[] toAddElementArray = new Object[]{element};
            System.arraycopy(dexElements, 0, newElements, 0, dexElements.length);
            System.arraycopy(toAddElementArray, 0, newElements, dexElements.length, toAddElementArray.length);
            dexElementsField.set(dexPathList, newElements);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final static class DexFileHelper {

        public static DexFile openDexFile(String sourceName, String optimizedDir) throws IOException {
            return DexFile.loadDex(sourceName, buildOptimizedPath(new File(sourceName), new File(optimizedDir)), 0);
        }

        private static String buildOptimizedPath(File file, File optimizedDirectory) {
            String fileName = file.getName();
            if (!fileName.endsWith(".dex")) {
                int lastIndex = fileName.lastIndexOf(".");
                if (lastIndex < 0) {
                    fileName += ".dex";
                } else {
                    StringBuilder sb = new StringBuilder(lastIndex + 4);
                    sb.append(fileName, 0, lastIndex).append(".dex");
                    fileName = sb.toString();
                }
            }

            return new File(optimizedDirectory, fileName).getPath();
        }
    }

    /**
     * 将内存文件[ByteBuffer.wrap(dexBytes)]file加载到BaseDexClassLoader
     */
    private static void injectInMemoryDex(Context context, ByteBuffer[] dex) {
        try {
            Class cl = Class.forName("dalvik.system.BaseDexClassLoader");
            final Field pathListField = cl.getDeclaredField("pathList");
            pathListField.setAccessible(true);

            final Object dexPathList = pathListField.get(context.getClassLoader());

            Field dexElementsField = dexPathList.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object[] dexElements = (Object[]) dexElementsField.get(dexPathList);
            ArrayList suppressedExceptions = new ArrayList();

            Method makeInMemoryDexElements =
                    ReflectUtil.findMethod(dexPathList.getClass(), "makeInMemoryDexElements", ByteBuffer[].class, List.class);
            Object[] newElements = (Object[]) makeInMemoryDexElements.invoke(dexPathList, dex, suppressedExceptions);

            //合并数组
            Object[] mergedElements = (Object[]) Array.newInstance(dexElements.getClass().getComponentType(), dexElements.length + newElements.length);
            System.arraycopy(dexElements, 0, mergedElements, 0, dexElements.length);
            System.arraycopy(newElements, 0, mergedElements, dexElements.length, newElements.length);

            dexElementsField.set(dexPathList,mergedElements);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

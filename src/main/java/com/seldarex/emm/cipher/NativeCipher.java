package com.seldarex.emm.cipher;

import android.content.Context;
import android.util.Log;

import com.seldarex.emm.log.DebugLogger;

import java.io.File;
import java.io.IOException;

public class NativeCipher {
    public static final int ENCRYPT = 1;    
    public static final int DECRYPT = 2;    
            
    public static final int MODE_ECB = 0; 
    public static final int MODE_CBC = 1; 
    public static final int MODE_CFB = 2; 
    public static final int MODE_OFB = 3; 
    public static final int MODE_ENCRYPT = 0; 
    public static final int MODE_DECRYPT = 1;    
    
    //////////// 错误代码 ////////////////////
    public static final int SUCCESS = 0x0000;
	
    public static final int UNKNOW_ERROR = -1;

    public static final int OPEN_INPUT_FILE_ERROR   = 0x0001;    
    public static final int OPEN_OUTPUT_FILE_ERROR  = 0x0002;
    public static final int ENCRYPT_OR_DECRYPT_ERROR= 0x0003;   
    public static final int READ_FILE_ERROR         = 0x0004;
    public static final int WRITE_FILE_ERROR        = 0x0005;
    public static final int WRITE_DATA_LENGTH_ERROR = 0x0006;
    public static final int INPUT_FILE_NOT_EXIST    = 0x0007;
    public static final int VALIDATE_FILE_HEAD_ERROR= 0x0008;
    public static final int VALIDATE_PACKAGE_ERROR= 0x0009;

    private final static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };


    private static native int nativeEncryptFile(Object context, byte[] key, String inFile, String outFile, int keyLen);
    private static native int nativeDecryptFile(Object context, byte[] key, String inFile, String outFile, int keyLen);
    private static native byte[] nativeEncryptBytes(Object context, byte[] key, byte[] bytes, int keyLen);
    private static native byte[] nativeDecryptBytes(Object context,  byte[] key, byte[] bytes, int keyLen);
    private static native int nativeEncryptBytesToFile(Object context, byte[] key, byte[] bytes, String outFile,
                                       boolean append, int keyLen);

    private static native byte[] nativeSM4EncryptBytes(Object context, byte[] key, byte[] bytes, int offset, int len, int flags);
    private static native byte[] nativeSM4DecryptBytes(Object context, byte[] key, byte[] bytes, int offset, int len, int flags);
    private static native long nativeSM4EncryptInit(Object context, byte[] key, int flags);
    private static native long nativeSM4DecryptInit(Object context, byte[] key, int flags);
    private static native byte[] nativeSM4EncryptUpdate(Object context, long cipherHandle, byte[] bytes, int offset, int len);
    private static native byte[] nativeSM4DecryptUpdate(Object context, long cipherHandle, byte[] bytes, int offset, int len);
    private static native byte[] nativeSM4DecryptFinal(Object context, long cipherHandle, int offset);
    private static native byte[] nativeSM4EncryptFinal(Object context, long cipherHandle, int offset);
    private static native void nativeSM4CipherRelease(long cipherHandle);

    private static native int nativeSM4EncryptFile(Object context, byte[] key, String inFile, String outFile, int flags);
    private static native int nativeSM4DecryptFile(Object context, byte[] key, String inFile, String outFile, int flags);

    private static native byte[] nativeRC4CryptBytes(Object context, byte[] key, byte[] bytes, int mode);
    private static native byte[] nativeRC4CryptBytesNoHead(byte[] key, byte[] bytes);
    private static native byte[] nativeRC4CryptBytesSingle(byte[] bytes, int mode);

    private static native int nativeGetCryptErrorNo();
    
    private static native int nativeIsEncryptFile(String inFile);

    private static native String nativeGetStrConstant(int index);


    static {
        System.loadLibrary("emmcipher");
    } 
    
    public static int getCryptErrorNo() {
        return nativeGetCryptErrorNo();
    }

    /**
     * 文件加解密 
     */

    public static int encryptFile(Context context, byte[] key, String inFile, String outFile) { 
        File file_a = new File(inFile);
        File file_b = new File(outFile);
        if (!file_a.exists()) {
            return INPUT_FILE_NOT_EXIST;
        }
        if (!file_b.exists()) {
            try {
                file_b.createNewFile();
            } catch (IOException e) {
            }
        }
        return nativeEncryptFile(context, key, inFile, outFile, 2);
    } 

    public static int encryptFile(Context context, String inFile, String outFile) { 
        return encryptFile(context, null, inFile, outFile);
    }

    
    public static int decryptFile(Context context, byte[] key, String inFile, String outFile) { 
        File file_a = new File(inFile);
        File file_b = new File(outFile);
        if (!file_a.exists()) {
            return INPUT_FILE_NOT_EXIST;
        }
        if (!file_b.exists()) {
            try {
                file_b.createNewFile();
            } catch (IOException e) {
            }
        }

        return nativeDecryptFile(context, key, inFile, outFile, 2);
    } 

    public static int decryptFile(Context context, String inFile, String outFile) { 
        return decryptFile(context, null, inFile, outFile);
    } 

    
    /****************
     * SM4加解密
     */
    public static long sm4EncryptCipherInit(Context context, byte[] key, int flags) {
        return nativeSM4EncryptInit(context, key, flags);
    }

    public static long sm4DecryptCipherInit(Context context, byte[] key, int flags) {
        return nativeSM4DecryptInit(context, key, flags);
    }

    public static void sm4CipherRelease(long cipherHandle){
        nativeSM4CipherRelease(cipherHandle);
    }

    public static byte[] sm4EncryptUpdate(Context context, long cipherHandle, byte[] in){
         return nativeSM4EncryptUpdate(context, cipherHandle, in, 0, in.length);
    }

    public static byte[] sm4DecryptUpdate(Context context, long cipherHandle, byte[] in){
        return nativeSM4DecryptUpdate(context, cipherHandle, in, 0, in.length);
    }

    public static byte[] sm4EncryptUpdate(Context context, long cipherHandle, byte[] in, int offset, int len){
        return nativeSM4EncryptUpdate(context, cipherHandle, in, offset, len);
    }

    public static byte[] sm4DecryptUpdate(Context context, long cipherHandle, byte[] in, int offset, int len){
        return nativeSM4DecryptUpdate(context, cipherHandle, in, offset, len);
    }

    public static byte[] sm4DecryptFinal(Context context, long cipherHandle, int offset){
        return nativeSM4DecryptFinal(context, cipherHandle, offset);
    }

    public static byte[] sm4EncryptFinal(Context context, long cipherHandle, int offset){
        return nativeSM4EncryptFinal(context, cipherHandle, offset);
    }

    public static byte[] encryptSM4Bytes(Context context, byte[] key, byte[] bytes, int offset, int len, int flags){
        return nativeSM4EncryptBytes(context, key, bytes, offset, len, flags);
    }

    public static byte[] decryptSM4Bytes(Context context, byte[] key, byte[] bytes, int offset, int len, int flags){
       return nativeSM4DecryptBytes(context, key, bytes, offset, len, flags);
    }

    public static byte[] encryptSM4Bytes(Context context, byte[] key, byte[] bytes, int flags){
      return  encryptSM4Bytes(context, key, bytes, 0, bytes.length,  flags);
    }
    
    public static byte[] decryptSM4Bytes(Context context, byte[] key, byte[] bytes, int flags){
        return  decryptSM4Bytes(context, key, bytes, 0, bytes.length,  flags);
      }
      public static int encryptSM4File(Context context, byte[] key, String inFile, String outFile, int flags){ 
        File file_a = new File(inFile);
        File file_b = new File(outFile);
        if (!file_a.exists()) {
            return INPUT_FILE_NOT_EXIST;
        }
        if (!file_b.exists()) {
            try {
                file_b.createNewFile();
            } catch (IOException e) {
            }
        }
        return nativeSM4EncryptFile(context, key, inFile, outFile, flags);
    }

    public static int encryptSM4File(Context context, byte[] key, String inFile, String outFile){ 
        return encryptSM4File(context, key, inFile, outFile, 2);
      }
      
      public static int decryptSM4File(Context context, byte[] key, String inFile, String outFile, int flags){
        File file_a = new File(inFile);
        File file_b = new File(outFile);
        if (!file_a.exists()) {
            return INPUT_FILE_NOT_EXIST;
        }
        if (!file_b.exists()) {
            try {
                file_b.createNewFile();
            } catch (IOException e) {
            }
        }
       return nativeSM4DecryptFile(context, key, inFile, outFile, flags);
      }
      public static int decryptSM4File(Context context, byte[] key, String inFile, String outFile){
       return  decryptSM4File(context, key, inFile, outFile, 2);
      }

    /**************************
     *  RC4加解密
     */

    public static byte[] rc4CryptBytes(Context context, byte[] key, byte[] bytes, int mode){
        return nativeRC4CryptBytes(context, key, bytes, mode);
    }
    
    /**
     * 这个函数调用不会写入和读取验证头
     * @param key
     * @param bytes
     * @return
     */
    public static byte[] rc4CryptBytesNoHead( byte[] key, byte[] bytes){
        return nativeRC4CryptBytesNoHead(key, bytes);
    }

    public static byte[] rc4CryptBytesNoHead(byte[] bytes){
        return rc4CryptBytesNoHead(null, bytes);
    }

    public static byte[] rc4CryptBytesSingle(byte[] bytes, int mode){
        return nativeRC4CryptBytesSingle(bytes, mode);
    }

    public static byte[] rc4CryptBytes(Context context, byte[] bytes, int mode){
        return rc4CryptBytes(context, null, bytes, mode);
    }


    public static int encryptBytesToFile(Context context, byte[] key, byte[] bytes, String outFile,
                                          boolean append){
        File file_b = new File(outFile);
        if(null == bytes || 0 == bytes.length){
            return INPUT_FILE_NOT_EXIST;
        }
        if (!file_b.exists()) {
            try {
                file_b.createNewFile();
            } catch (IOException e) {
            }
        }
        return nativeEncryptBytesToFile(context, key, bytes, outFile, append, 2);
    }

    public static int encryptBytesToFile(Context context, byte[] bytes, String outFile, boolean append){
        return encryptBytesToFile(context, null, bytes, outFile, append);
    }

    public static byte[] encryptSM4Bytes(Context context, byte[] key, byte[] bytes){
        return encryptSM4Bytes(context, key, bytes, 0);
    }

    public static byte[] decryptSM4Bytes(Context context, byte[] key, byte[] bytes){
        return decryptSM4Bytes(context, key, bytes, 0);
    }

    /*********************************
     * 获取字符串常量并解密/加密
     * @param context
     * @param index
     * @return
     */
    public static String getStrConstant(Context context, int index){
        try {
             String cipherData = nativeGetStrConstant(index);
             return decryptStrConstant(context, cipherData);
        }catch (Throwable t){
            DebugLogger.log(Log.INFO, "NativeCipher", "getStrConstant type: " + index + " ,error: " + t.getMessage());
        }
        return "";
    }

    private final static boolean isSpace(String param){
        if(null == param){
            return true;    
        } 
        int len = param.length();
        int i = 0;
        while(i < len){
            if(!Character.isWhitespace(param.charAt(i))){
                return false;
            }
            i++;
        }
        return true;
    }
    private static String bytes2HexString(byte[] bytes) {
        if(null == bytes) {
            return null;   
        }

        int len = bytes.length; 
        if(0 >= len) {
            return null;
        }

        char[] buffer = new char[len << 1]; 
        int ci = 0;

        for(int si = 0; si < len; ++si) { 
            buffer[ci++] = hexDigits[(bytes[si] >>> 4) & 0x0F]; 
            buffer[ci++] = hexDigits[bytes[si]& 0x0F]; 
        }
        return new String(buffer); 
    }

    private static byte[] hexString2Bytes(String hexStr){
        if(isSpace(hexStr)){
            return null;
        }
        int len = hexStr.length();
        if (len % 2 != 0) {
            hexStr = "0" + hexStr;
            len = len + 1;
        }
        char[] ret = hexStr.toUpperCase().toCharArray();
        byte bs[] = new byte[len >> 1];
        for (int idx = 0; idx < len; idx = idx + 2) {
            bs[idx >> 1] = (byte) ((hex2Dec(ret[idx]) << 4) | (hex2Dec(ret[idx + 1])));
        }
        return bs;
    }

    private final static int hex2Dec(char a) {
        if (a >= '0' && a <= '9') {
            return (int) (a - '0');
        } else if (a >= 'A' && a <= 'F') {
            return (int) (a - 'A' + 10);
        } else {
            return (int) (a - '0');
        }
    }


    public static String decryptStrConstant(Context context, String str){
        try {
            byte[] src = hexString2Bytes(str);
            byte[] result = decryptSM4Bytes(context,
                    null,
                    src);
            if(null != result) {
                String s = new String(result);
                return s;
            }
        }catch (Throwable t){
            DebugLogger.log(Log.INFO, "NativeCipher", "decryptStrConstant error: " + t.getMessage());
        }
        return str;
    }


    public static String encryptStrConstant(Context context, String str){
        try {
            byte[] src = str.getBytes();
            byte[] result = encryptSM4Bytes(context,
                    null,
                    src);
            if(null != result){
                return bytes2HexString(result);
            }
        }catch (Throwable t){
            DebugLogger.log(Log.INFO, "NativeCipher", "encryptStrConstant error: " + t.getMessage());
        }
        return str;
    }

    public static boolean isEncryptFile(String filePath){
        return nativeIsEncryptFile(filePath) == 0;
    }
}

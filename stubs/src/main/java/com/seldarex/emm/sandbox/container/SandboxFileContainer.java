// Stands in for the EMM SDK's backend (the EMM app, its server and its tunnel are not rebuilt).
// Here: the FileContainer on the user's sandbox folder, files/emm/<user>/file; a key is a path
// relative to it. Files are stored plain: the SDK's cipher (NativeCipher) needs a native library
// that cannot load here, so the fileKey/decrypt variants read the plain bytes.
package com.seldarex.emm.sandbox.container;

import com.seldarex.emm.sandbox.listener.ProgressListenner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * FileContainer in a folder of the device.
 */
public class SandboxFileContainer implements FileContainer {

    private final File mBase;

    public SandboxFileContainer(String basePath) {
        mBase = new File(basePath);
    }

    @Override
    public boolean putFile(InputStream fis, String charKey) {
        return putFile(fis, charKey, null);
    }

    /** Writes the stream to the key's file; the stream is left open for the caller. */
    @Override
    public boolean putFile(InputStream fis, String charKey, ProgressListenner listenner) {
        File file = getFile(charKey);
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            copy(fis, os, listenner);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean putFile(File file, String path) {
        try (InputStream is = new FileInputStream(file)) {
            return putFile(is, path, null);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean putFile(String filePath, String charKey) {
        return putFile(new File(filePath), charKey);
    }

    @Override
    public void deleteAll() {
        File[] files = mBase.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
            }
        }
    }

    @Override
    public boolean deleteFile(String key) {
        File file = getFile(key);
        return file != null && file.exists() && delete(file);
    }

    /** The file's content as UTF-8 text, null when it is missing. */
    @Override
    public String getStr(String key) {
        byte[] bytes = getBytes(key);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public boolean isExistFile(String key) {
        return getFile(key).isFile();
    }

    @Override
    public long getFileSize(String key) {
        return getFile(key).length();
    }

    /** The entries of the key's folder, null when it is no folder. */
    @Override
    public File[] containsFiles(String key) {
        return getFile(key).listFiles();
    }

    /** The key's file; null for a key that leads out of the container (e.g. through ".."). */
    @Override
    public File getFile(String key) {
        File file = new File(mBase, key);
        try {
            String base = mBase.getCanonicalPath(), path = file.getCanonicalPath();
            return path.equals(base) || path.startsWith(base + File.separator) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Upper-case hex MD5 of the file, null when it cannot be read. */
    @Override
    public String getFileMD5(String key) {
        try (InputStream is = new FileInputStream(getFile(key))) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean copyFileOut(String key, String pathSaveTo) {
        return copyFileOut(key, pathSaveTo, null);
    }

    @Override
    public boolean copyFileOut(String key, String pathSaveTo, ProgressListenner listenner) {
        File out = new File(pathSaveTo);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (InputStream is = new FileInputStream(getFile(key)); OutputStream os = new FileOutputStream(out)) {
            copy(is, os, listenner);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Files are stored plain, so this is copyFileOut. */
    @Override
    public boolean copyFileOutUndecrypt(String key, String pathSaveTo) {
        return copyFileOut(key, pathSaveTo, null);
    }

    @Override
    public byte[] getPartBytes(String fileName, int offset, int length) {
        return getBytes(fileName, offset, length);
    }

    /** Up to length bytes of the key's file from offset; null when it cannot be read. */
    @Override
    public byte[] getBytes(String filePath, int offset, int length) {
        try (RandomAccessFile raf = new RandomAccessFile(getFile(filePath), "r")) {
            raf.seek(offset);
            byte[] buf = new byte[(int) Math.max(0, Math.min(length, raf.length() - offset))];
            raf.readFully(buf);
            return buf;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] getBytes(String filePath) {
        try (InputStream is = new FileInputStream(getFile(filePath))) {
            return getBytes(is);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public byte[] getBytesByKey(String pathKey, String key) {
        return getBytes(pathKey);
    }

    @Override
    public byte[] getBytes(InputStream is) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            copy(is, bos, null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return bos.toByteArray();
    }

    @Override
    public byte[] getBytesByKey(InputStream is, String key) {
        return getBytes(is);
    }

    @Override
    public boolean appendFile(byte[] content, String filePath) {
        File file = getFile(filePath);
        file.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file, true)) {
            os.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getFileBasePath() {
        return mBase.getPath();
    }

    /** Copies in to out, telling the listener the bytes copied so far. */
    private static void copy(InputStream in, OutputStream out, ProgressListenner listenner) throws IOException {
        byte[] buf = new byte[8192];
        long total = 0;
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            total += n;
            if (listenner != null) {
                listenner.onProgress(total);
            }
        }
    }

    /** Deletes the file, or the folder with all it holds; true when the file itself went. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        return file.delete();
    }
}

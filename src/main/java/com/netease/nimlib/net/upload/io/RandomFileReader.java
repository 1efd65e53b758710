/*
 * Opens a file read-only and hands out byte chunks by offset for uploading. It keeps a display
 * name that falls back to the file's own name. Callers read chunks with read and must call close
 * to release the handle.
 */
package com.netease.nimlib.net.upload.io;

import com.netease.nimlib.log.cache.facade.LogFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomFileReader {

    private static final String logTag = UploadUtils.getTag(RandomFileReader.class);

    private final File file;
    private final RandomAccessFile randomAccessFile;
    private final String fileName;

    public RandomFileReader(File file, String fileName) throws FileNotFoundException {
        this.file = file;
        this.randomAccessFile = new RandomAccessFile(file, "r");
        // A null or whitespace-only name is replaced by file.getName().
        this.fileName = (fileName != null && fileName.trim().length() > 0) ? fileName : file.getName();
    }

    public byte[] read(long offset, int length) throws IOException {
        // A zero-length read of an empty file is the only case that yields an empty array. Any
        // other offset at or past the end gives null; for example, offset 10 on a 10-byte file
        // gives null.
        if (offset == 0 && length == 0 && getLength() == 0) {
            // 空文件的读操作，返回0字节即可
            return new byte[0];
        }
        if (offset >= getLength()) {
            return null;
        }

        // The buffer is always exactly length bytes, so positions past the end of the file stay
        // zero.
        byte[] buffer = new byte[length];

        //seek to offset
        randomAccessFile.seek(offset);
        //read up to length bytes into buffer
        randomAccessFile.read(buffer);

        return buffer;
    }

    public void close() {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (Throwable tr) {
                LogFacade.logErrorWithThrowable(logTag, "close file exception", tr);
            }
        }

    }

    /**
     * The size is asked of the file on each call, so it reflects the current size on disk.
     */
    public long getLength() {
        return file.length();
    }

}

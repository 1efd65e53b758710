/*
 * Applies one action to the entries of a list of directories, filtered by modification time:
 * sumFileSizes adds up their lengths and deleteFiles deletes them. Each call creates a fresh
 * anonymous FileWalker whose visitFile is invoked by walk for every entry in range. The size sum
 * collects in that walker's total field, which starts at 0 for each call.
 */
package com.netease.nimlib.util;

import java.io.File;
import java.util.List;

public class FileUtils {

    public static long sumFileSizes(List<String> paths, long startTime, long endTime) {
        FileWalker walker = new FileWalker() {
            @Override
            public void visitFile(File file) {
                total += file.length();
            }
        };
        walker.walk(paths, startTime, endTime);
        return walker.getTotal();
    }

    public static void deleteFiles(List<String> paths, long startTime, long endTime) {
        FileWalker walker = new FileWalker() {
            @Override
            public void visitFile(File file) {
                // The result of delete is ignored, and File.delete removes a directory only when
                // it is empty.
                file.delete();
            }
        };
        walker.walk(paths, startTime, endTime);
    }

    // Visits the direct children of each directory whose modification time is in range (0 = unbounded)
    public static abstract class FileWalker {
        protected long total;

        private FileWalker() {
        }

        public abstract void visitFile(File file);

        public void walk(List<String> paths, long startTime, long endTime) {
            if (paths == null) {
                return;
            }

            for (String path : paths) {
                // listFiles returns null for a path that is not a readable directory, so such
                // paths are skipped. Subdirectories are visited like files, not descended into.
                File[] files = new File(path).listFiles();
                if (files == null) {
                    continue;
                }

                for (File file : files) {
                    long time = file.lastModified();
                    // Bounds are inclusive and are tested on each entry's own time. For example,
                    // startTime 1000 with endTime 0 keeps every entry modified at or after 1000.
                    if (startTime != 0 && time < startTime) {
                        continue;
                    }
                    if (endTime != 0 && time > endTime) {
                        continue;
                    }
                    visitFile(file);
                }
            }
        }

        public long getTotal() {
            return total;
        }
    }
}

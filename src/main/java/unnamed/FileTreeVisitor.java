/*
 * Extends SimpleFileVisitor for walks over a file tree, overriding the callbacks run when entering
 * a directory and when visiting a file.
 */
package unnamed;

import java.nio.file.FileVisitResult;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

public final class FileTreeVisitor extends SimpleFileVisitor {
   @Override
   public final FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attributes) {
      attributes.fileKey();
      throw null;
   }

   @Override
   public final FileVisitResult visitFile(Object file, BasicFileAttributes attributes) {
      throw null;
   }

}

import java.io.*;
import java.nio.file.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unzips every .aar below DIR into a folder of its own, DIR/<file name without .aar>/ (res/, classes.jar,
 * AndroidManifest.xml, libs/ ...). The file names carry the group id, so libraries that share an artifact id
 * ("library") don't overwrite each other. An AAR already unpacked is left as it is.
 * Usage: java tools/UnpackAars.java target/aar
 */
public class UnpackAars {
  public static void main(String[] args) throws IOException {
    Path root = Paths.get(args[0]);
    if (!Files.isDirectory(root)) return;
    try (Stream<Path> s = Files.walk(root)) {
      for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList())) {
        String name = aar.getFileName().toString();
        Path dest = root.resolve(name.substring(0, name.length() - 4));
        if (Files.isDirectory(dest)) continue;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
          for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            Path out = dest.resolve(e.getName()).normalize();
            if (!out.startsWith(dest)) continue;
            if (e.isDirectory()) { Files.createDirectories(out); continue; }
            Files.createDirectories(out.getParent());
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }
}

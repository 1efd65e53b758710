import java.io.*;
import java.nio.file.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Unzips every .aar below DIR into a folder of its own, DIR/<file name without .aar>/ (res/, classes.jar,
 * AndroidManifest.xml, libs/ ...). The file names carry the group id, so libraries that share an artifact id
 * ("library") don't overwrite each other. An AAR already unpacked is left as it is.
 * A classes.jar built on the old support library's fragments (the date picker's DialogFragment) is moved onto
 * androidx's, as Android's build does for such libraries: the class names in its class files' constant pools.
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
        Path jar = dest.resolve("classes.jar");
        if (Files.isRegularFile(jar)) toAndroidx(jar);
      }
    }
  }

  static final String[][] RENAMES = {
    {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
    {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"}};

  /** Rewrites the jar's class files that name the support classes of RENAMES; a jar naming none stays as it is. */
  static void toAndroidx(Path jar) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    boolean changed = false;
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(buf)) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        byte[] b = in.readAllBytes();
        if (e.getName().endsWith(".class")) {
          byte[] r = renameClasses(b);
          changed |= r != b;
          b = r;
        }
        out.putNextEntry(new ZipEntry(e.getName()));
        out.write(b);
      }
    }
    if (changed) Files.write(jar, buf.toByteArray());
  }

  /** The class file with RENAMES applied to its UTF-8 constants (names and descriptors), or b itself if none applies. */
  static byte[] renameClasses(byte[] b) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(buf);
    out.writeInt(in.readInt());
    out.writeInt(in.readInt());
    int count = in.readUnsignedShort();
    out.writeShort(count);
    boolean changed = false;
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      if (tag == 1) {
        String s = in.readUTF(), r = s;
        for (String[] p : RENAMES) r = r.replaceAll(p[0] + "(?=;|$)", p[1]);
        changed |= !r.equals(s);
        out.writeUTF(r);
        continue;
      }
      int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
      byte[] v = new byte[size];
      in.readFully(v);
      out.write(v);
      if (size == 8) i++;
    }
    if (!changed) return b;
    out.write(in.readAllBytes());
    return buf.toByteArray();
  }
}

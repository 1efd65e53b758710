import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * The R class of each library, made as AGP makes it: only the resources that the library's R.txt names, with
 * the ids that aapt gave them in the app's R.java. (aapt v1's --extra-packages would give every library R every
 * id of the app: about a hundred classes of tens of thousands of fields each, which javac takes minutes over.)
 * Usage: java tools/LibraryR.java APP_R_JAVA AAR_DIR OUT_DIR
 */
public class LibraryR {
  static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{");
  static final Pattern FIELD = Pattern.compile("public static final int(\\[\\])? (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
  static final Pattern PKG = Pattern.compile("\\bpackage=\"([^\"]+)\"");

  public static void main(String[] args) throws IOException {
    String app = Files.readString(Paths.get(args[0]), StandardCharsets.UTF_8);
    Map<String, String> fields = new HashMap<>(); // "type/name" -> declaration
    Matcher c = CLASS.matcher(app);
    List<int[]> spans = new ArrayList<>();
    List<String> types = new ArrayList<>();
    while (c.find()) { spans.add(new int[] {c.end()}); types.add(c.group(1)); }
    for (int i = 0; i < spans.size(); i++) {
      int end = i + 1 < spans.size() ? spans.get(i + 1)[0] : app.length();
      Matcher f = FIELD.matcher(app.substring(spans.get(i)[0], end));
      while (f.find()) fields.put(types.get(i) + "/" + f.group(2), f.group(0).replaceAll("\\s+", " "));
    }
    Map<String, Map<String, Set<String>>> packages = new TreeMap<>(); // package -> type -> declarations
    try (Stream<Path> dirs = Files.list(Paths.get(args[1]))) {
      for (Path lib : dirs.collect(Collectors.toList())) {
        Path rtxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
        if (!Files.isRegularFile(rtxt) || !Files.isRegularFile(manifest) || !Files.isDirectory(lib.resolve("res"))) continue;
        Matcher p = PKG.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
        if (!p.find()) continue;
        Map<String, Set<String>> byType = packages.computeIfAbsent(p.group(1), k -> new TreeMap<>());
        for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
          String[] w = line.trim().split("\\s+");
          if (w.length < 3) continue;
          String decl = fields.get(w[1] + "/" + w[2]);
          if (decl != null) byType.computeIfAbsent(w[1], k -> new LinkedHashSet<>()).add(decl);
        }
      }
    }
    for (Map.Entry<String, Map<String, Set<String>>> pkg : packages.entrySet()) {
      StringBuilder sb = new StringBuilder("package ").append(pkg.getKey()).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> e : pkg.getValue().entrySet()) {
        sb.append("  public static final class ").append(e.getKey()).append(" {\n");
        for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
        sb.append("  }\n");
      }
      Path file = Paths.get(args[2]).resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, sb.append("}\n").toString(), StandardCharsets.UTF_8);
    }
  }
}

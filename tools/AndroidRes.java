/*
 * Prepares Android resources for a plain Java build. Its steps: unpack AARs and extract their jar
 * classes into the compile and test class directories, rewrite each library's res tree so the
 * older aapt can link it, and run aapt package once over the app and library resources. It then
 * turns aapt's R.txt into R.java sources and writes a Robolectric config. The static state must be
 * filled in order: fwPublic (by loadFramework) and macros (by collectMacros) before fixRes runs,
 * and newerAttrs (by fixValues) before addNewerFrameworkAttrs reads it after aapt has produced
 * R.txt. Notes gathered by every phase end up in notes.txt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of the Maven build; run as `java tools/AndroidRes.java key=value ...` (Java 11+ source launcher).
 *  1. unpacks every *.aar in aars= (compile scope) and test-aars= (test scope) under work=, and extracts the
 *     classes of classes.jar and libs/*.jar into classes= (resp. test-classes=), so javac, kotlinc and surefire see them;
 *  2. copies each AAR's res/ into an aapt1-compatible res-aapt1/ (see "aapt1 compatibility" below);
 *  3. runs Debian's aapt (1:10, framework API 29) over app-res= plus every library res, writing work=/resources.ap_
 *     and work=/R.txt; from R.txt it writes R.java for the app package (all symbols) and for every library package
 *     (only the symbols in that AAR's own R.txt) into gen=;
 *     extra-packages= (comma-separated) each get the full R as well;
 *  4. writes com/android/tools/test_config.properties into test-classes= for Robolectric.
 */
public class AndroidRes {
  /**
   * Folders with a version qualifier above this, such as values-v31, are treated as too new:
   * fixRes moves their content to the unversioned folder or drops it.
   */
  static final int FW_API = 29;                          // API level of Debian's framework-res.apk
  /**
   * Options parsed from the key=value arguments; read by main and by addNewerFrameworkAttrs for
   * android-jar=.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Filled once by loadFramework; known() tests against it, so it must be loaded before any fixRes
   * call.
   */
  static Set<String> fwPublic = new HashSet<>();         // public framework resources, "attr/name", "color/name", ...
  /**
   * Macro name to its trimmed body, gathered from every library's values folders; a later
   * definition of the same name overwrites an earlier one.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * Diagnostics from every phase, written to work=/notes.txt; none of them stops the build.
   */
  static List<String> notes = new ArrayList<>();

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Splits each argument at its first '=', so a value may itself contain '='; a repeated key
    // keeps its last value.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path work = Paths.get(opt.get("work")), gen = Paths.get(opt.get("gen"));
    Path classes = Paths.get(opt.get("classes")), testClasses = Paths.get(opt.get("test-classes"));
    String aapt = opt.getOrDefault("aapt", "aapt");
    String fw = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    Path manifest = Paths.get(opt.get("manifest")), appRes = Paths.get(opt.get("app-res"));
    Path assets = opt.containsKey("app-assets") ? Paths.get(opt.get("app-assets")) : null;
    // Fails early if the default aapt is used but /usr/bin/aapt is not executable, or if the
    // framework apk is absent; an explicit aapt= skips the first check.
    if (!Files.isExecutable(Paths.get("/usr/bin/aapt")) && aapt.equals("aapt") || !Files.exists(Paths.get(fw)))
      throw new RuntimeException("needs Debian's aapt and android-framework-res: apt-get install aapt android-framework-res");
    Files.createDirectories(work);
    // Must run before fixRes, because the public framework set decides which android: attributes
    // and references survive.
    loadFramework(aapt, fw);

    List<Path> libs = new ArrayList<>();
    // Library directories are kept in sorted file-name order, which later becomes the -S order.
    for (Path aar : list(opt.get("aars"))) libs.add(unpack(aar, work.resolve("aar"), classes));
    Set<String> mainNames = list(opt.get("aars")).stream().map(f -> f.getFileName().toString()).collect(Collectors.toSet());
    for (Path aar : list(opt.get("test-aars")))                   // test-aars= holds all AARs: unpack the test-only ones
      if (!mainNames.contains(aar.getFileName().toString())) unpack(aar, work.resolve("aar-test"), testClasses);
    // Macros from all libraries are gathered before any fixing, so one library may use a macro
    // defined in another.
    for (Path dir : libs) collectMacros(dir.resolve("res"));

    String appPkg = manifestPackage(manifest);
    Path apk = work.resolve("resources.ap_");
    // --output-text-symbols writes R.txt into work=; the -J sources go to a scratch directory, and
    // R.java is instead written later from R.txt.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", fw, "-F", apk.toString(), "--output-text-symbols", work.toString(), "-J", work.resolve("aapt-r").toString()));
    Files.createDirectories(work.resolve("aapt-r"));
    // The app's res is passed as the first -S; aapt gives the leftmost match precedence, so app
    // resources override library ones.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path dir : libs) {
      Path res = dir.resolve("res"), fixed = dir.resolve("res-aapt1");
      if (!Files.isDirectory(res)) continue;
      // A res directory with no entries is not passed to aapt.
      try (Stream<Path> s = Files.list(res)) { if (!s.findAny().isPresent()) continue; }
      if (opt.getOrDefault("fix", "true").equals("false")) fixed = res; else fixRes(res, fixed);   // fix=false: as shipped
      cmd.add("-S"); cmd.add(fixed.toString());
    }
    if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor; with stderr merged into stdout, this one reader keeps the
    // child from blocking on a full pipe.
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    Files.writeString(work.resolve("aapt.log"), out);
    if (rc != 0) {
      // Echoes at most 40 lines containing "rror", which matches both "Error" and "error"; the
      // full log stays in aapt.log.
      System.err.println(out.lines().filter(l -> l.contains("rror")).limit(40).collect(Collectors.joining("\n")));
      throw new RuntimeException("aapt failed (" + rc + "), see " + work.resolve("aapt.log"));
    }

    // R classes: the app's holds every symbol; each library's holds the symbols of its own R.txt.
    Map<String, String> all = readSymbols(work.resolve("R.txt"));
    // Runs after aapt, because it splices the attributes aapt could not link back into the
    // styleable arrays read from R.txt.
    addNewerFrameworkAttrs(all);
    // gen= is cleared first, so R classes of packages no longer present do not remain.
    deleteTree(gen);
    writeR(gen, appPkg, all, all.keySet());
    Map<String, Set<String>> libSymbols = new TreeMap<>();
    for (Path dir : libs) {
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      Path rtxt = dir.resolve("R.txt");
      // Skips libraries without a manifest package, with the app's own package, or without an
      // R.txt.
      if (pkg == null || pkg.equals(appPkg) || !Files.exists(rtxt)) continue;
      Set<String> keys = libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>());
      for (String k : readSymbols(rtxt).keySet()) {
        // A library symbol absent from aapt's output (for example a dropped newer-API resource)
        // has no id, so it is noted instead of written.
        if (all.containsKey(k)) keys.add(k); else notes.add(pkg + ": no " + k);
      }
    }
    // Libraries sharing a package merge into one key set, so each package gets a single R.java.
    for (var e : libSymbols.entrySet()) if (!e.getValue().isEmpty()) writeR(gen, e.getKey(), all, e.getValue());
    // Splitting an empty option yields one blank entry, which isBlank skips.
    for (String pkg : opt.getOrDefault("extra-packages", "").split(","))   // R packages the code names: the full R
      if (!pkg.isBlank() && !pkg.equals(appPkg)) writeR(gen, pkg.trim(), all, all.keySet());
    Files.write(work.resolve("notes.txt"), notes);

    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    // Robolectric 4.18.1 (DefaultManifestFactory) reads only these three keys; binary resources and assets
    // both come from the resource apk (android_merged_resources/_assets are no longer read).
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { props.store(w, "written by tools/AndroidRes.java"); }
    // The +1 counts the app's R class; extra-packages classes are not counted.
    System.out.printf("AndroidRes: %d AARs, %d R classes, %d symbols, %d notes (%s), %d ms%n", libs.size(),
        libSymbols.size() + 1, all.size(), notes.size(), work.resolve("notes.txt"), System.currentTimeMillis() - t0);
  }

  // ---- R.txt -> R.java ----
  /** key "type name" -> R.txt line ("int color x 0x7f..." or "int[] styleable X { ... }"), in file order. */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    // LinkedHashMap keeps R.txt order. Lines are split into at most four fields, so a styleable
    // array's whole brace list stays in the fourth, and shorter lines are skipped. Example: "int
    // color x 0x7f010000" is stored under "color x".
    Map<String, String> m = new LinkedHashMap<>();
    for (String l : Files.readAllLines(rtxt)) {
      String[] f = l.split(" ", 4);
      if (f.length == 4) m.put(f[1] + " " + f[2], l);
    }
    return m;
  }

  /**
   * aapt1 cannot link styleable entries for framework attrs newer than its framework-res (android:lStar), but
   * library code reads their index fields: put them back into R with their real ids (from the android.jar given
   * as android-jar=), keeping each styleable array sorted by id as the framework expects.
   */
  static void addNewerFrameworkAttrs(Map<String, String> all) throws Exception {
    // Non-empty only after fixValues removed a newer android: attribute from some styleable; only
    // then is android-jar= needed.
    if (newerAttrs.isEmpty()) return;
    // The null parent makes android.R$attr come from the given jar, not from the running JVM's
    // class path; forName is called without initialising the class.
    ClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {Paths.get(opt.get("android-jar")).toUri().toURL()}, null);
    Class<?> attr = Class.forName("android.R$attr", false, cl);
    for (var e : newerAttrs.entrySet()) {
      String st = e.getKey(), arrKey = "styleable " + st;
      if (!all.containsKey(arrKey)) continue;
      String line = all.get(arrKey);
      List<Long> ids = new ArrayList<>();
      // Parses the ids between the braces; Long.decode accepts the 0x form.
      for (String t : line.substring(line.indexOf('{') + 1, line.lastIndexOf('}')).split(","))
        if (!t.isBlank()) ids.add(Long.decode(t.trim()));
      String[] names = new String[ids.size()];
      // Places each index field's name at its R.txt index, so names[i] lines up with ids.get(i).
      for (var s : all.entrySet()) if (ownsField(all, arrKey, s.getKey())) {
        String[] f = s.getValue().split(" ");
        names[Integer.parseInt(f[3].trim())] = f[2];
      }
      // Re-sorting by id renumbers every index field. Example: ids 0x7f030001 (index 0) and
      // 0x01010034 (index 1), plus a new 0x01010500, give the order 0x01010034, 0x01010500,
      // 0x7f030001.
      TreeMap<Long, String> sorted = new TreeMap<>();
      for (int i = 0; i < ids.size(); i++) sorted.put(ids.get(i), names[i]);
      for (String a : e.getValue()) {
        // The new field follows aapt's naming, Styleable_android_attr; an attribute absent from
        // the jar is noted and skipped.
        try { sorted.put((long) attr.getField(a).getInt(null), st + "_android_" + a); }
        catch (NoSuchFieldException x) { notes.add("android:" + a + " is not in " + opt.get("android-jar")); }
      }
      all.put(arrKey, "int[] styleable " + st + " { " + sorted.keySet().stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
      int i = 0;
      // Rewrites every index line of this styleable with its position in id order, overwriting the
      // old indexes.
      for (String n : sorted.values()) all.put("styleable " + n, "int styleable " + n + " " + i++);
    }
  }

  /** True if key is an index field of the styleable arrKey, not an array or a field of a longer styleable. */
  private static boolean ownsField(Map<String, String> all, String arrKey, String key) {
    // Example: for arrKey "styleable A", the key "styleable A_B_c" is rejected when "styleable
    // A_B" is itself an array, because the field then belongs to A_B.
    if (!key.startsWith(arrKey + "_") || all.get(key).startsWith("int[]")) return false;
    for (int i = key.indexOf('_', arrKey.length() + 1); i > 0; i = key.indexOf('_', i + 1)) {
      String v = all.get(key.substring(0, i));
      if (v != null && v.startsWith("int[]")) return false;
    }
    return true;
  }

  /**
   * Writes only the keys in keys, in R.txt order within each type; types become nested classes in
   * alphabetical order through the TreeMap. The brace list of an array line is already a valid
   * Java array initialiser.
   */
  static void writeR(Path gen, String pkg, Map<String, String> all, Set<String> keys) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (var e : all.entrySet()) {
      if (!keys.contains(e.getKey())) continue;
      String[] f = e.getValue().split(" ", 4);
      String decl = f[0].equals("int[]") ? "int[] " + f[2] + " = " + f[3].trim() : "int " + f[2] + " = " + f[3].trim();
      byType.computeIfAbsent(f[1], k -> new StringBuilder()).append("    public static final ").append(decl).append(";\n");
    }
    StringBuilder b = new StringBuilder("/* generated by tools/AndroidRes.java from aapt's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (var e : byType.entrySet()) b.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
    // The path mirrors the package, for example a.b becomes gen/a/b/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, b.append("}\n"));
  }

  // ---- AARs ----
  static List<Path> list(String dir) throws IOException {
    // A missing option or a non-directory gives an empty list; sorting keeps the unpack order and
    // the -S order stable between runs.
    if (dir == null || !Files.isDirectory(Paths.get(dir))) return List.of();
    try (Stream<Path> s = Files.list(Paths.get(dir))) {
      return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  /** Unzips aar into base/<name>/ (unless up to date) and the classes of its jars into classesDir. */
  static Path unpack(Path aar, Path base, Path classesDir) throws IOException {
    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = base.resolve(name), stamp = dir.resolve(".unpacked");
    // Extracts again only when the stamp is missing or older than the AAR; the old tree is deleted
    // first so that stale files do not remain.
    if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
      deleteTree(dir);
      unzip(Files.newInputStream(aar), dir, n -> true);
      Files.writeString(stamp, "");
    }
    Files.createDirectories(classesDir);
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs")))
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(f -> f.toString().endsWith(".jar")).forEach(jars::add); }
    // Jar classes are extracted, overwriting, on every call. META-INF is skipped except
    // .kotlin_module files, which kotlinc uses to resolve top-level declarations.
    for (Path jar : jars) unzip(Files.newInputStream(jar), classesDir, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
    return dir;
  }

  static void unzip(InputStream in, Path dest, java.util.function.Predicate<String> keep) throws IOException {
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !keep.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // Entries whose normalised path falls outside dest, such as names starting with ../, are
        // skipped.
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        // Files.copy reads only the current entry from the ZipInputStream.
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    // Reverse sorted order puts children before their parent, so each directory is already empty
    // when it is deleted.
    try (Stream<Path> s = Files.walk(dir)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
  }

  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    // Uses a regex rather than an XML parser: it takes the first package attribute inside the
    // manifest start tag, and returns null when the file or the attribute is missing.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void loadFramework(String aapt, String fw) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    // Captures "type/name", such as "attr/textColor", from each spec line that carries exactly
    // this flags value.
    Pattern spec = Pattern.compile("spec resource 0x01\\w+ android:(\\w+/[\\w.]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) fwPublic.add(m.group(1)); }
    }
    p.waitFor();
    // Fewer than 1000 entries is taken as a failed dump; an empty set would make known() reject
    // every android: attribute.
    if (fwPublic.size() < 1000) throw new RuntimeException("could not read framework resources from " + fw);
  }

  // ---- aapt1 compatibility: library res written for aapt2 and newer framework APIs ----
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");                  // <id name=".."/>
  /**
   * Group 2 is the attribute name; the declaration is either self-closing or has a body, such as
   * enum children.
   */
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\b([^>]*?)\\bname=\"android:([\\w.]+)\"([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
  static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:([\\w.]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  static final Pattern XML_ATTR = Pattern.compile("\\s+android:([\\w.]+)\\s*=\\s*\"[^\"]*\"");
  /**
   * Group 1 is ? or @, an optional * is skipped, group 2 is the type and group 3 is the name.
   */
  static final Pattern FW_REF = Pattern.compile("([?@])\\*?android:(\\w+)/([\\w.]+)");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([\\w.]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([\\w.]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([\\w.]+)\"[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
  /**
   * Filled by fixValues while it rewrites styleables, and read by addNewerFrameworkAttrs after
   * aapt has run.
   */
  static Map<String, Set<String>> newerAttrs = new TreeMap<>();   // styleable -> framework attrs newer than API 29
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  static void fixRes(Path res, Path out) throws IOException {
    // Three passes follow: list the files usable at API 29, list the value keys usable at API 29,
    // then copy or move each file.
    deleteTree(out);
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    Set<String> kept = new HashSet<>();                  // "type/file" present in a folder usable with API 29
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString();
      Matcher v = VERSION_QUALIFIER.matcher(folder);
      // Example: layout-v21/foo.xml records "layout/foo.xml"; a folder with no version qualifier
      // always counts.
      if (!v.find() || Integer.parseInt(v.group(1)) <= FW_API) kept.add(folder.split("-")[0] + "/" + f.getFileName());
    }
    Set<String> keptValues = new HashSet<>();           // "type/name" of values usable with API 29
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString();
      Matcher v = VERSION_QUALIFIER.matcher(folder);
      if (folder.startsWith("values") && (!v.find() || Integer.parseInt(v.group(1)) <= FW_API))
        for (org.w3c.dom.Element e : valueElements(f)) keptValues.add(valueKey(e));
    }
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString(), type = folder.split("-")[0];
      Matcher v = VERSION_QUALIFIER.matcher(folder);
      if (v.find() && Integer.parseInt(v.group(1)) > FW_API) {
        // folder for a newer API than aapt can link against: drop it, except for resources that have no other
        // variant (e.g. material's dynamic colors in color-v31 and values-v31), which go unversioned, with stubs
        // for newer framework colors
        if (type.equals("values")) {
          StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources xmlns:tools=\"http://schemas.android.com/tools\">\n");
          int n = 0;
          for (org.w3c.dom.Element e : valueElements(f)) {
            // add fails for a value already defined in a usable folder or already moved from an
            // earlier newer folder, so the first one in sorted path order wins.
            if (!keptValues.add(valueKey(e))) continue;
            b.append(toXml(e)).append('\n'); n++;
          }
          // A newer values file with nothing new to contribute produces no file.
          if (n == 0) continue;
          // Example: values-night-v31 is written to values-night/moved-from-values-night-v31.xml.
          Path t = out.resolve(folder.substring(0, v.start())).resolve("moved-from-" + folder + ".xml");
          Files.createDirectories(t.getParent());
          Files.writeString(t, fixValues(b.append("</resources>\n").toString()));
          notes.add("moved " + n + " values of " + res.relativize(f) + " to " + t.getParent().getFileName());
          continue;
        }
        // Dropped when a usable folder already has this type/file; otherwise the file moves to the
        // unversioned folder and is recorded, so later newer variants are dropped.
        if (kept.contains(type + "/" + f.getFileName())) continue;
        folder = folder.substring(0, v.start());
        kept.add(type + "/" + f.getFileName());
        notes.add("moved " + res.relativize(f) + " to " + folder);
      }
      Path t = out.resolve(folder).resolve(f.getFileName().toString());
      Files.createDirectories(t.getParent());
      // Non-XML files, such as images, are copied unchanged.
      if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
      String x = Files.readString(f);
      Files.writeString(t, type.equals("values") ? fixValues(x) : fixXml(x));
    }
  }

  static List<org.w3c.dom.Element> valueElements(Path f) throws IOException {
    try {
      var dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
      var doc = dbf.newDocumentBuilder().parse(f.toFile());
      List<org.w3c.dom.Element> l = new ArrayList<>();
      // Only direct children of the root are returned, one per resource definition.
      for (var n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
      return l;
    } catch (Exception e) { throw new IOException(f + ": " + e, e); }
  }

  static String valueKey(org.w3c.dom.Element e) {
    // Both <dimen name="x"> and <item type="dimen" name="x"> give "dimen/x"; string-array and
    // integer-array both give "array/...".
    String tag = e.getTagName(), type = tag.equals("item") ? e.getAttribute("type") : tag;
    if (type.equals("declare-styleable")) type = "styleable";
    if (type.endsWith("-array")) type = "array";
    return type + "/" + e.getAttribute("name");
  }

  static String toXml(org.w3c.dom.Node n) {
    try {
      var t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
      // No XML declaration, so the element can be placed inside another resources document.
      t.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter w = new StringWriter();
      t.transform(new javax.xml.transform.dom.DOMSource(n), new javax.xml.transform.stream.StreamResult(w));
      return w.toString();
    } catch (Exception e) { throw new RuntimeException(e); }
  }

  static boolean known(String type, String name) { return fwPublic.contains(type + "/" + name); }

  static String fixValues(String x) {
    // The order matters: ids and dimens are normalised before styleables and style items are
    // filtered, and framework refs are stubbed last.
    x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");                  // aapt1 knows only <item type="id">
    x = expandMacros(MACRO.matcher(x).replaceAll(""));                                     // <macro> is aapt2-only
    // Example: <dimen name="w">50%p</dimen> becomes a dimen item with format fraction.
    x = DIMEN_FRACTION.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // Inside each declare-styleable, a known android: attribute becomes a bare reference, and an
    // unknown one is removed and recorded under the styleable's name.
    x = replace(STYLEABLE, x, s -> replace(ANDROID_ATTR_DECL, s.group(), m -> {
      if (known("attr", m.group(2))) return "<attr name=\"android:" + m.group(2) + "\"/>";   // a reference must not redeclare format
      newerAttrs.computeIfAbsent(s.group(1), k -> new TreeSet<>()).add(m.group(2));        // e.g. android:lStar (API 31): added to R later
      return "";
    }));
    // Style items that set an unknown framework attribute are removed entirely.
    x = replace(STYLE_ITEM, x, m -> known("attr", m.group(1)) ? m.group() : "");
    return stubFrameworkRefs(x);
  }

  static String fixXml(String x) {
    // An unknown android: attribute is removed together with its leading whitespace and value.
    x = expandMacros(replace(XML_ATTR, x, m -> known("attr", m.group(1)) ? m.group() : ""));
    // Only @id/ directly after a quote is changed to @+id/.
    return stubFrameworkRefs(x.replace("\"@id/", "\"@+id/"));                               // aapt1 rejects forward @id refs
  }

  /** A framework color newer than API 29 (e.g. @android:color/system_accent1_600) becomes a neutral grey. */
  static String stubFrameworkRefs(String x) {
    // Only @android:color references that are not public at API 29 are replaced; ? references and
    // other types stay as written.
    return replace(FW_REF, x, m -> known(m.group(2), m.group(3)) || !m.group(2).equals("color") || !m.group(1).equals("@")
        ? m.group() : "#ff808080");
  }

  static void collectMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files in folders whose names start with values are scanned.
      for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String expandMacros(String x) {
    // Runs up to 10 passes so that a macro whose body uses another macro gets expanded; an
    // undefined name throws and fails the build.
    for (int i = 0; i < 10 && x.contains("@macro/"); i++)
      x = replace(MACRO_REF, x, m -> { String v = macros.get(m.group(1)); if (v == null) throw new RuntimeException("unknown " + m.group()); return v; });
    return x;
  }

  static String replace(Pattern p, String s, Function<Matcher, String> f) {
    Matcher m = p.matcher(s); StringBuilder b = new StringBuilder();
    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(b); return b.toString();
  }
}

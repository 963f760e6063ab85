/*
 * AarTool: the Android half of a plain-Maven build (no Android SDK, no Gradle).
 *
 * Run by exec-maven-plugin in generate-sources as a single-file Java program:
 *   java build-tools/AarTool.java basedir=... aarList=target/aar/compile.txt testAarList=...
 *
 * 0. Copies src/main/java and the library stand-ins in stubs/libs/NAME into target/app-src, less
 *    the files that README.md lists under "## Outside the build" (each `path` on a list line; a
 *    path ending in / stands for a folder).
 * 1. Unpacks every AAR that maven-dependency-plugin:build-classpath listed (compile and test
 *    scope) into target/aars/NAME/ and copies the classes of its classes.jar and libs/*.jar into
 *    target/classes (compile scope) or target/test-classes (test-only AARs such as
 *    androidx.test:monitor). Maven itself never puts an AAR on a class path.
 * 2. Turns data-binding layouts (<layout><data/>VIEW</layout>) into plain layouts the way the
 *    Android Gradle plugin does: the root view gets android:tag="layout/NAME_0", views with
 *    @{...} expressions get android:tag="binding_N" and lose those attributes.
 * 3. Merges the library manifests into the app manifest (application children, permissions,
 *    application attributes the app does not set, ${applicationId}).
 * 3b. Rewrites each AAR's res/ into target/android/aar-res/NAME for aapt 1 (resFix=syntax, always):
 *    <id name=x/> -> <item type=id>, format dropped from android: attrs in declare-styleable,
 *    @macro/x inlined and <macro>/<public>/<overlayable> dropped, <dimen>30%</dimen> -> fraction
 *    item, every @+id of the folder declared in values/aar_tool_ids.xml. resFix=api also: files in
 *    -v30+ folders dropped (values only they define get neutral stubs), android:X attributes the
 *    API-29 framework lacks (android:lStar) renamed to the app attr aar_tool_android_X, also inside
 *    declare-styleables, so R.styleable.Foo_android_X of the libraries still has a slot.
 * 4. Runs Debian's aapt (1) once over app res + every AAR res (first -S wins, so the app comes
 *    first, then the AARs in Maven's dependency order), linking against the API-29
 *    framework-res.apk, producing target/resources.ap_, the app's R.java and R.txt.
 * 5. Writes an R.java for every library package that has an R.txt, with the values of the
 *    merged table (the same ids as the app R).
 * 6. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares Android classes, resources, a merged manifest and R classes for a Maven build, then
 * runs aapt over them. main runs the steps in a fixed order, and each step reads what earlier ones
 * wrote. The framework attr set from frameworkAttrs drives both the library res rewrite and the
 * manifest merge. Placeholder attrs found in library res are declared in app-res, which aapt reads
 * first, and the R.txt that aapt writes is the table writeLibraryR reads. The static opt, basedir
 * and target are set first in main and read by nearly every helper. Stamp files under target let a
 * rerun skip unpacking, class extraction and res rewriting whose inputs are unchanged.
 */
public class AarTool {
  /**
   * Compared against getNamespaceURI results, which only works because parse builds
   * namespace-aware documents.
   */
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * Options from key=value arguments: a later duplicate key overwrites an earlier one, and an
   * argument without '=' or starting with it is ignored.
   */
  static Map<String, String> opt = new LinkedHashMap<>();
  /**
   * Both are set in main before any helper runs; unpack, fixRes, frameworkAttrs and copyAppSources
   * resolve paths against them, so those helpers cannot run before main sets them.
   */
  static Path basedir, target;
  /**
   * Only switches on the per-symbol log lines in writeLibraryR.
   */
  static boolean verbose;

  /**
   * The step order cannot change: fixRes needs the framework attrs and the macros gathered before
   * it, the placeholder file must be in app-res before aapt runs, and writeLibraryR needs the
   * R.txt that aapt writes.
   */
  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    for (String a : args) {
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    basedir = Paths.get(req("basedir")).toAbsolutePath();
    String fwApk = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    // Checked before anything is written, so a missing tool stops the run without leaving
    // half-written folders.
    if (!Files.isRegularFile(Paths.get(fwApk)) || !onPath(opt.getOrDefault("aapt", "aapt"))) {
      throw new IllegalStateException("Debian's aapt and " + fwApk + " are needed: "
          + "apt-get update && apt-get install -y aapt android-framework-res");
    }
    // Defaults to basedir/target; the aarList and testAarList paths are resolved against it.
    target = Paths.get(opt.getOrDefault("target", basedir.resolve("target").toString()));
    verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));

    log("sources: " + copyAppSources() + " files in the build");

    List<Path> compileAars = readPathList(target.resolve(req("aarList")));
    List<Path> allTestAars = opt.containsKey("testAarList")
        ? readPathList(target.resolve(opt.get("testAarList"))) : List.of();
    // removeAll compares Path values, so an AAR listed in both scopes goes only to target/classes;
    // compile [a, b] and test [a, b, m] leave test-only [m].
    List<Path> testOnlyAars = new ArrayList<>(allTestAars);
    testOnlyAars.removeAll(compileAars);

    Path classesDir = target.resolve("classes");
    Path testClassesDir = target.resolve("test-classes");
    List<Aar> aars = new ArrayList<>();
    // Every AAR, compile and test-only, is unpacked before any classes are copied.
    for (Path p : compileAars) aars.add(unpack(p));
    List<Aar> testAars = new ArrayList<>();
    for (Path p : testOnlyAars) testAars.add(unpack(p));

    // 1. classes
    int nClasses = 0;
    // extractClasses returns 0 for an AAR whose marker is already in that classes folder, so on a
    // rerun nClasses counts only newly copied files.
    for (Aar a : aars) nClasses += extractClasses(a, classesDir);
    for (Aar a : testAars) nClasses += extractClasses(a, testClassesDir);
    log("classes: " + compileAars.size() + " compile AARs, " + testAars.size()
        + " test-only AARs, " + nClasses + " files copied");

    // 2. app resources (data binding layouts rewritten)
    Path appResIn = basedir.resolve(opt.getOrDefault("appRes", "src/main/res"));
    Path appRes = target.resolve("android/app-res");
    // app-res is rebuilt on every run, unlike the library res folders, which fixRes reuses by
    // stamp.
    deleteTree(appRes);
    int nBinding = copyAppRes(appResIn, appRes);
    // Runs after the layouts are rewritten, so @+id uses in the rewritten layouts and values are
    // declared up front.
    declareIds(appRes, "aar_tool_ids.xml");
    log("app res: " + nBinding + " data-binding layouts rewritten");

    // 2b. library res fix-ups for aapt 1: "syntax" always (aapt2-only syntax); "api" also drops
    //     what the API-29 framework-res lacks (android:lStar & co., -v30+ folders)
    String resFix = opt.getOrDefault("resFix", "syntax");
    Fix fix = new Fix();
    // Any resFix value other than api, including a misspelling, gives the syntax-only rewrite.
    fix.api = resFix.equals("api");
    // Loaded once and shared: fixXml uses it for library res and mergeManifests for the manifest.
    fix.fw = frameworkAttrs();
    // All macros are gathered before any file is rewritten, so a macro defined in one AAR resolves
    // in another; the app is read last, so on a name clash its definition replaces a library's.
    for (Aar a : aars) collectMacros(a.dir.resolve("res"), fix.macros);
    collectMacros(appRes, fix.macros);
    List<Path> libResDirs = new ArrayList<>();
    Set<String> placeholders = new TreeSet<>();
    for (Aar a : aars) {
      Path res = a.dir.resolve("res");
      // An AAR without res, or with an empty res folder, gets no rewritten folder and no -S
      // argument.
      if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
      Path out = target.resolve("android/aar-res/" + a.name);
      // fixRes also returns the names cached in its stamp from an earlier run, so this union is
      // complete even when no folder is rewritten.
      placeholders.addAll(fixRes(res, out, fix));
      libResDirs.add(out);
    }
    if (!placeholders.isEmpty()) {
      // app-res comes first on aapt's command line, so the placeholder attrs are defined there
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // One <attr> per name, so an attr renamed in several AARs is declared once; placeholders
      // {lStar} give <attr name="aar_tool_android_lStar" .../>, and the format union allows
      // references, strings, colors, dimensions and numbers as values.
      for (String x : placeholders) {
        sb.append("    <attr name=\"").append(PLACEHOLDER).append(x)
            .append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
      }
      sb.append("</resources>\n");
      Files.writeString(appRes.resolve("values/aar_tool_placeholders.xml"), sb.toString());
    }
    log("library res: " + libResDirs.size() + " AARs with res, fix-ups (" + resFix + "): " + fix.counts
        + (placeholders.isEmpty() ? "" : "; android attrs newer than API 29 mapped to app attrs " + PLACEHOLDER + "*: " + placeholders));

    // 3. manifest merge
    String appPackage;
    Path mergedManifest = target.resolve("android/AndroidManifest.xml");
    // Returns the app manifest's package attribute, which names the app R and decides in step 5
    // which library packages are skipped.
    appPackage = mergeManifests(basedir.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml")),
        aars, mergedManifest, fix.fw);
    log("manifest: package " + appPackage + " -> " + basedir.relativize(mergedManifest));

    // 4. aapt
    Path genDir = target.resolve(opt.getOrDefault("rDir", "generated-sources/r"));
    // The R source folder is emptied so that R.java files of AARs no longer on the list do not
    // remain.
    deleteTree(genDir);
    Files.createDirectories(genDir);
    Path symbolsDir = target.resolve("android/symbols");
    Files.createDirectories(symbolsDir);
    Path apk = target.resolve("android/resources.ap_");
    // Removed first so that a failed aapt run leaves no earlier apk for the Robolectric config to
    // point at.
    Files.deleteIfExists(apk);
    // --output-text-symbols makes aapt write R.txt into symbolsDir, which step 5 reads back.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", mergedManifest.toString(),
        "-I", opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
        "-J", genDir.toString(), "-F", apk.toString(),
        "--output-text-symbols", symbolsDir.toString()));
    // Optional flags are added only when their options are given; nonConstantId counts only when
    // its value parses as true, in any letter case.
    if (opt.containsKey("maxResVersion")) {
      cmd.add("--max-res-version");
      cmd.add(opt.get("maxResVersion"));
    }
    if (Boolean.parseBoolean(opt.getOrDefault("nonConstantId", "false"))) cmd.add("--non-constant-id");
    // -S folders are appended in precedence order: app-res, then the library folders in list
    // order.
    cmd.add("-S");
    cmd.add(appRes.toString());
    for (Path r : libResDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    Path assets = basedir.resolve(opt.getOrDefault("appAssets", "src/main/assets"));
    List<Path> assetDirs = new ArrayList<>();
    if (Files.isDirectory(assets)) assetDirs.add(assets);
    for (Aar a : aars) if (Files.isDirectory(a.dir.resolve("assets"))) assetDirs.add(a.dir.resolve("assets"));
    Path mergedAssets = target.resolve("android/assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    // Copied last to first with overwrite, so for a path present in several folders the earliest
    // wins: app assets over any AAR, an earlier AAR over a later one.
    for (int i = assetDirs.size() - 1; i >= 0; i--) copyTree(assetDirs.get(i), mergedAssets);
    // -A is passed only when at least one file was merged.
    if (!isEmptyDir(mergedAssets)) {
      cmd.add("-A");
      cmd.add(mergedAssets.toString());
    }
    long ta = System.currentTimeMillis();
    // Throws on a non-zero exit, after printing the start of aapt.log.
    run(cmd, target.resolve("android/aapt.log"));
    log("aapt: " + libResDirs.size() + " library res dirs in " + (System.currentTimeMillis() - ta) + " ms -> "
        + basedir.relativize(apk));

    // 5. library R classes from their R.txt with the merged values
    Symbols table = Symbols.read(symbolsDir.resolve("R.txt"));
    Map<String, Symbols> libSymbols = new TreeMap<>();
    for (Aar a : aars) {
      Path rtxt = a.dir.resolve("R.txt");
      // Skipped: AARs without a manifest package, those sharing the app's package (aapt writes
      // that R itself), and those without R.txt.
      if (a.pkg == null || a.pkg.equals(appPackage) || !Files.isRegularFile(rtxt)) continue;
      Symbols s = Symbols.read(rtxt);
      if (s.isEmpty()) continue;
      // Several AARs with one package share one R; for a symbol in more than one, the first AAR in
      // list order keeps its line.
      libSymbols.computeIfAbsent(a.pkg, k -> new Symbols()).addAll(s);
    }
    int missing = 0;
    for (Map.Entry<String, Symbols> e : libSymbols.entrySet()) {
      missing += writeLibraryR(e.getKey(), e.getValue(), table, genDir);
    }
    log("R: app package " + appPackage + " + " + libSymbols.size() + " library packages"
        + (missing > 0 ? " (" + missing + " library symbols missing from the merged table, given stand-ins)" : ""));
    // One package per line in sorted order, since libSymbols is a TreeMap.
    Files.writeString(target.resolve("android/library-packages.txt"), String.join("\n", libSymbols.keySet()) + "\n");

    // 6. Robolectric test config
    Path cfg = testClassesDir.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", mergedManifest.toString());
    p.setProperty("android_merged_assets", mergedAssets.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) {
      p.store(w, "written by build-tools/AarTool.java");
    }
    log("done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- AARs

  static class Aar {
    /**
     * One unpacked AAR: file is the archive, dir its folder under target/aars, name the file name
     * less .aar, and pkg the manifest package, or null when the manifest or its package attribute
     * is missing.
     */
    Path file, dir;
    String name, pkg;
  }

  static int copyAppSources() throws IOException {
    List<String> outside = new ArrayList<>();
    boolean in = false;
    for (String line : Files.readAllLines(basedir.resolve("README.md"))) {
      // Each '## ' heading switches the section, so list lines count only from "## Outside the
      // build" to the next level-2 heading.
      if (line.startsWith("## ")) in = line.trim().equals("## Outside the build");
      // Matches list lines such as - `src/main/java/x/Y.java` and takes the text between the first
      // pair of backticks; further backticked paths on the same line are not read.
      Matcher m = Pattern.compile("^\\s*- `([^`]+)`").matcher(line);
      if (in && m.find()) outside.add(m.group(1));
    }
    Path out = target.resolve("app-src");
    // Emptied first because Files.copy below, without REPLACE_EXISTING, throws on a file left from
    // an earlier run.
    deleteTree(out);
    // An array, so the anonymous visitor can increment the count.
    int[] n = {0};
    List<Path> roots = new ArrayList<>(List.of(basedir.resolve("src/main/java")));
    // the stand-ins for outside libraries: each stubs/libs/NAME holds source files by package
    if (Files.isDirectory(basedir.resolve("stubs/libs"))) {
      try (DirectoryStream<Path> libs = Files.newDirectoryStream(basedir.resolve("stubs/libs"))) {
        for (Path lib : libs) roots.add(lib);
      }
    }
    for (Path src : roots) {
      Files.walkFileTree(src, new SimpleFileVisitor<Path>() {
        @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
          String rel = basedir.relativize(f).toString().replace('\\', '/');
          for (String o : outside) if (o.endsWith("/") ? rel.startsWith(o) : rel.equals(o)) return FileVisitResult.CONTINUE;
          // Relative to the source root, so src/main/java/a/B.java and stubs/libs/x/a/B.java both
          // map to app-src/a/B.java, and the second copy of such a pair makes Files.copy throw.
          Path to = out.resolve(src.relativize(f));
          Files.createDirectories(to.getParent());
          Files.copy(f, to);
          n[0]++;
          return FileVisitResult.CONTINUE;
        }
      });
    }
    return n[0];
  }

  /**
   * Unzips only when the archive's size or modification time differs from the stamp; the package
   * is read from the unpacked manifest on every call.
   */
  static Aar unpack(Path aarFile) throws Exception {
    Aar a = new Aar();
    a.file = aarFile;
    a.name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
    a.dir = target.resolve("aars/" + a.name);
    Path stamp = a.dir.resolve(".unpacked");
    // Size and modification millis, e.g. 2048 bytes and 5000 ms give "2048:5000".
    String sig = Files.size(aarFile) + ":" + Files.getLastModifiedTime(aarFile).toMillis();
    if (!(Files.isRegularFile(stamp) && Files.readString(stamp).equals(sig))) {
      // The folder is deleted before unzipping so entries of an earlier archive under the same
      // name do not linger.
      deleteTree(a.dir);
      Files.createDirectories(a.dir);
      unzip(aarFile, a.dir, n -> true);
      // Written last, so an interrupted unzip leaves no stamp and is redone on the next run.
      Files.writeString(stamp, sig);
    }
    Path m = a.dir.resolve("AndroidManifest.xml");
    if (Files.isRegularFile(m)) {
      Element root = parse(m).getDocumentElement();
      a.pkg = root.getAttribute("package");
      // getAttribute gives "" for a missing attribute; null lets extractClasses and step 5 test
      // for it.
      if (a.pkg.isEmpty()) a.pkg = null;
    }
    return a;
  }

  static int extractClasses(Aar a, Path classesDir) throws IOException {
    Path stamp = classesDir.resolve("META-INF/aar-tool/" + a.name);
    // Only the marker's presence is checked, not the AAR path written into it.
    if (Files.isRegularFile(stamp)) return 0;
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
    Path libs = a.dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
        for (Path j : ds) jars.add(j);
      }
    }
    // For pkg com.ex.lib this is com/ex/lib/R, which filters out R.class and nested classes such
    // as R$id.class.
    String rPrefix = a.pkg == null ? null : a.pkg.replace('.', '/') + "/R";
    int n = 0;
    for (Path j : jars) {
      n += unzip(j, classesDir, name -> {
        // Jar metadata is not copied: the manifest, module-info classes, versioned copies under
        // META-INF/versions and signature files.
        if (name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) return false;
        if (name.startsWith("META-INF/versions/")) return false;
        if (name.matches("META-INF/[^/]*\\.(SF|RSA|DSA|EC)")) return false;
        // R classes of the library are generated by this tool with the merged ids
        if (rPrefix != null && (name.equals(rPrefix + ".class") || name.startsWith(rPrefix + "$"))) return false;
        return true;
      });
    }
    Files.createDirectories(stamp.getParent());
    Files.writeString(stamp, a.file.toString());
    return n;
  }

  // ---------------------------------------------------------------- app res / data binding

  static int copyAppRes(Path in, Path out) throws Exception {
    // A missing input folder still yields an empty output folder, so declareIds can walk it and
    // aapt can take it as -S.
    int[] count = {0};
    if (!Files.isDirectory(in)) {
      Files.createDirectories(out);
      return 0;
    }
    Files.walkFileTree(in, new SimpleFileVisitor<>() {
      @Override
      public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException {
        Path rel = in.relativize(f);
        Path dst = out.resolve(rel.toString());
        Files.createDirectories(dst.getParent());
        // The first path part is the type folder, e.g. layout-land for layout-land/main.xml; a
        // file directly under res gets "" and is copied as is.
        String dir = rel.getNameCount() > 1 ? rel.getName(0).toString() : "";
        if (dir.startsWith("layout") && f.toString().endsWith(".xml")) {
          try {
            if (rewriteBindingLayout(f, dst, dir)) {
              count[0]++;
              return FileVisitResult.CONTINUE;
            }
          } catch (Exception e) {
            // Checked exceptions from parsing are wrapped so the visitor can rethrow them with the
            // file named.
            throw new IOException("data binding rewrite of " + f + ": " + e, e);
          }
        }
        // Non-layout files, and layouts whose root is not <layout>, are copied unchanged.
        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
    return count[0];
  }

  /** Returns false (and writes nothing) when the layout is not a data-binding layout. */
  static boolean rewriteBindingLayout(Path in, Path out, String dirName) throws Exception {
    // The first element child of <layout> other than <data> becomes the new root; the <data> block
    // and any element after the root view are not carried over.
    Document doc = parse(in);
    Element layout = doc.getDocumentElement();
    if (!"layout".equals(layout.getTagName())) return false;
    Element rootView = null;
    for (Node n = layout.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && !"data".equals(((Element) n).getTagName())) {
        rootView = (Element) n;
        break;
      }
    }
    if (rootView == null) throw new IllegalStateException("no root view in <layout>");
    // carry the namespace declarations of <layout> over to the root view
    NamedNodeMap la = layout.getAttributes();
    for (int i = 0; i < la.getLength(); i++) {
      Attr at = (Attr) la.item(i);
      // A declaration already on the root view keeps its value; only missing prefixes come from
      // <layout>, so attributes using them still resolve once <layout> is gone.
      if (at.getName().startsWith("xmlns") && !rootView.hasAttribute(at.getName())) {
        rootView.setAttributeNS("http://www.w3.org/2000/xmlns/", at.getName(), at.getValue());
      }
    }
    String name = in.getFileName().toString().replaceAll("\\.xml$", "");
    // Shared counter for the recursive walk: bound views are numbered in document order from 1, so
    // a root with bound children TextView then Button gives binding_1 and binding_2.
    int[] next = {1};
    // A <merge> root gets no layout tag, though its bound children are still numbered.
    boolean isMerge = "merge".equals(rootView.getTagName());
    tagBindings(rootView, next, true, isMerge);
    // For dirName layout-land and file main.xml the root tag is layout-land/main_0.
    if (!isMerge) rootView.setAttributeNS(ANDROID_NS, "android:tag", dirName + "/" + name + "_0");
    Document outDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    // importNode with deep=true copies the root view's subtree into a new document, without the
    // <layout> wrapper.
    outDoc.appendChild(outDoc.importNode(rootView, true));
    write(outDoc, out);
    return true;
  }

  /**
   * Removes every attribute whose trimmed value starts with @{ or @={ and tags the element when it
   * had one; the element passed with isRoot true loses such attributes but gets no binding tag,
   * since the caller tags the root itself.
   */
  static void tagBindings(Element e, int[] next, boolean isRoot, boolean parentIsMerge) {
    boolean bound = false;
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> remove = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = a.getValue().trim();
      if (v.startsWith("@{") || v.startsWith("@={")) {
        remove.add(a);
        bound = true;
      }
    }
    // Removal waits until the scan ends, since removing from the live NamedNodeMap would shift the
    // indexes being read.
    for (Attr a : remove) e.removeAttributeNode(a);
    if (bound && !isRoot) e.setAttributeNS(ANDROID_NS, "android:tag", "binding_" + (next[0]++));
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) tagBindings((Element) n, next, false, false);
    }
  }

  // ---------------------------------------------------------------- res fix-ups

  static Set<String> frameworkAttrs() throws Exception {
    // every attr name in the API-29 framework-res.apk that aapt links against
    Path cache = target.resolve("android/framework-attrs.txt");
    // The attr list is cached in target; the dump runs only when the cache file is missing, such
    // as after target is deleted.
    if (!Files.isRegularFile(cache)) {
      Files.createDirectories(cache.getParent());
      Path dump = target.resolve("android/framework-dump.txt");
      run(List.of(opt.getOrDefault("aapt", "aapt"), "dump", "resources",
          opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk")), dump);
      Set<String> names = new TreeSet<>();
      // The captured group is the bare attr name without the android: prefix, which is how fixXml
      // and dropUnknownAndroidAttrs look names up.
      Pattern p = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+):");
      for (String line : Files.readAllLines(dump)) {
        Matcher m = p.matcher(line);
        if (m.find()) names.add(m.group(1));
      }
      Files.write(cache, names);
      Files.delete(dump);
    }
    // Returns a new HashSet of the cached lines on every call, including the first.
    return new HashSet<>(Files.readAllLines(cache));
  }

  /**
   * Used with find on a folder name: values-v31 and drawable-night-v31 give 31, values-v29 gives
   * 29; the (-|$) group requires the number to end the qualifier.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
  /**
   * Bound to the aartool prefix for renamed attributes, so aapt looks them up among the app's own
   * attrs.
   */
  static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
  /** android:X newer than the API-29 framework becomes the app attr aar_tool_android_X. */
  static final String PLACEHOLDER = "aar_tool_android_";

  /**
   * Settings and results shared by one res rewrite: api and fw decide what is renamed or dropped,
   * macros feeds expandMacros, counts holds log totals by description in sorted order, and
   * placeholders is replaced by fixRes for each AAR so fixXml records into that AAR's set.
   */
  static class Fix {
    boolean api;
    Set<String> fw;
    Map<String, String> macros = new HashMap<>();
    Map<String, Integer> counts = new TreeMap<>();
    Set<String> placeholders = new TreeSet<>();

    /**
     * Adds one to the total for this description, starting at 1 for a new one.
     */
    void count(String what) {
      counts.merge(what, 1, Integer::sum);
    }
  }

  /** aapt2's <macro name="x">text</macro>, referenced as @macro/x, is unknown to aapt 1. */
  static void collectMacros(Path res, Map<String, String> macros) throws Exception {
    // A res folder that does not exist adds nothing.
    if (!Files.isDirectory(res)) return;
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path d : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            // A plain text check skips parsing files without a macro.
            if (!Files.readString(f).contains("<macro")) continue;
            for (Element c : children(parse(f).getDocumentElement())) {
              // A later definition of the same name replaces an earlier one; the body is trimmed.
              if (c.getTagName().equals("macro")) macros.put(c.getAttribute("name"), c.getTextContent().trim());
            }
          }
        }
      }
    }
  }

  static String expandMacros(String v, Map<String, String> macros) {
    for (int depth = 0; depth < 10 && v.contains("@macro/"); depth++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String r = macros.get(m.group(1));
        // quoteReplacement keeps $ and \ in a macro body literal; an unknown macro name is left as
        // written.
        m.appendReplacement(sb, Matcher.quoteReplacement(r == null ? m.group() : r));
      }
      m.appendTail(sb);
      // Stops early when a pass changes nothing, e.g. when only unknown names remain.
      if (sb.toString().equals(v)) break;
      v = sb.toString();
    }
    return v;
  }

  /** Copies an AAR's res folder, rewriting what aapt 1 cannot read; returns the placeholders used. */
  static Set<String> fixRes(Path in, Path out, Fix fix) throws Exception {
    // For out aar-res/foo the stamp is aar-res/foo.fixed-api or foo.fixed-syntax; it holds the
    // placeholder names joined by commas.
    Path stamp = out.resolveSibling(out.getFileName() + ".fixed-" + (fix.api ? "api" : "syntax"));
    // With a stamp for this mode the earlier output is reused and its placeholders are read back;
    // an empty stamp means none.
    if (Files.isRegularFile(stamp)) {
      String s = Files.readString(stamp).trim();
      return s.isEmpty() ? Set.of() : new TreeSet<>(Arrays.asList(s.split(",")));
    }
    deleteTree(out);
    Files.createDirectories(out);
    Set<String> used = new TreeSet<>();
    // fixXml adds to fix.placeholders, so pointing it at this set collects exactly the names this
    // folder uses.
    fix.placeholders = used;
    // Keys are type/name: v30Values records what -v30+ folders define and baseValues what every
    // other folder defines, so their difference is what only newer folders provide.
    Map<String, String> v30Values = new HashMap<>();
    Set<String> baseValues = new HashSet<>();
    Files.walkFileTree(in, new SimpleFileVisitor<>() {
      @Override
      public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException {
        Path rel = in.relativize(f);
        Path dst = out.resolve(rel.toString());
        // The type folder, e.g. values-v31; a file lying directly in res has its own name here.
        String dir = rel.getName(0).toString();
        Matcher vm = VERSION_QUALIFIER.matcher(dir);
        // Only in api mode and only above 29: drawable-v31/x.xml is dropped and recorded as
        // drawable/x, while entries of values-v31 files are recorded by type and name.
        if (fix.api && vm.find() && Integer.parseInt(vm.group(1)) > 29) {
          fix.count("files in -v30+ folders dropped");
          // The value "file" has no stub case below, so file resources found only in -v30+ folders
          // get no stub.
          if (!dir.startsWith("values")) v30Values.put(fileKey(dir, f), "file");
          if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
            try {
              for (Element c : children(parse(f).getDocumentElement())) {
                if (c.hasAttribute("name")) v30Values.put(valueKey(c), c.getTagName());
              }
            } catch (Exception ex) {
              throw new IOException(f + ": " + ex, ex);
            }
          }
          return FileVisitResult.CONTINUE;
        }
        // Unversioned folders and versions up to 29 count as base, as does every folder when api
        // is off.
        if (!dir.startsWith("values")) baseValues.add(fileKey(dir, f));
        if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
          try {
            for (Element c : children(parse(f).getDocumentElement())) if (c.hasAttribute("name")) baseValues.add(valueKey(c));
          } catch (Exception ex) {
            throw new IOException(f + ": " + ex, ex);
          }
        }
        Files.createDirectories(dst.getParent());
        if (f.toString().endsWith(".xml")) {
          try {
            Document d = parse(f);
            Element root = d.getDocumentElement();
            boolean[] usedNs = {false};
            // values selects the rewrites that apply only to values files; usedNs reports whether
            // an attribute was renamed into the aartool prefix.
            boolean changed = fixXml(root, fix, dir.startsWith("values"), usedNs);
            // Unchanged XML is byte-copied below instead of reserialized, so its formatting and
            // declarations stay as in the AAR.
            if (changed) {
              // Declared once on the root so every renamed attribute in the file serializes with a
              // bound prefix.
              if (usedNs[0]) root.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:aartool", RES_AUTO);
              write(d, dst);
              return FileVisitResult.CONTINUE;
            }
          } catch (Exception e) {
            throw new IOException(f + ": " + e, e);
          }
        }
        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
    // values that only -v30+ folders define (material's dynamic palette, ...) get a neutral stub,
    // so their ids exist and the library R fields that name them stay valid
    v30Values.keySet().removeAll(baseValues);
    if (!v30Values.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      // Sorted by key, so the stub file has the same order on every run.
      for (Map.Entry<String, String> v : new TreeMap<>(v30Values).entrySet()) {
        // The type is the part of the key before '/', e.g. color from color/x.
        String type = v.getKey().substring(0, v.getKey().indexOf('/'));
        String name = v.getKey().substring(v.getKey().indexOf('/') + 1);
        String stub = switch (type) {
          case "color" -> "<color name=\"" + name + "\">#FF808080</color>";
          case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
          case "bool" -> "<bool name=\"" + name + "\">false</bool>";
          case "integer" -> "<integer name=\"" + name + "\">0</integer>";
          case "string" -> "<string name=\"" + name + "\"></string>";
          case "style" -> "<style name=\"" + name + "\"/>";
          default -> null;
        };
        // Types without a stub form here, such as the "file" marker, attr and id, are left out.
        if (stub == null) continue;
        sb.append("    ").append(stub).append("\n");
        fix.count("stubs for values only in -v30+ folders");
      }
      sb.append("</resources>\n");
      Files.createDirectories(out.resolve("values"));
      Files.writeString(out.resolve("values/aar_tool_v30_stubs.xml"), sb.toString());
    }
    // Ids are declared after the rewrite, over the output folder, so they match what aapt will
    // read.
    if (declareIds(out, "aar_tool_ids.xml") > 0) fix.count("res dirs given a values/aar_tool_ids.xml");
    // The other mode's stamp is removed so that switching resFix back rewrites this shared folder
    // instead of reusing output made in this mode.
    Files.deleteIfExists(out.resolveSibling(out.getFileName() + ".fixed-" + (fix.api ? "syntax" : "api")));
    // Written last, so an interrupted rewrite leaves no stamp and runs again.
    Files.writeString(stamp, String.join(",", used));
    return used;
  }

  /**
   * Matches @+id/name; the name may contain dots.
   */
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
  /**
   * Three forms of declared id: <item> with type before name, <item> with name before type, and
   * <id name=...>; each match sets exactly one of groups 1 to 3.
   */
  static final Pattern DECLARED_ID = Pattern.compile(
      "<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"|<id[^>]*name=\"([^\"]+)\"");

  /**
   * aapt 1 resolves @id/x only after it has seen @+id/x, file by file; aapt2 (which built the AARs)
   * does not care about order. Declaring every @+id of the folder in values/ up front fixes that, and
   * also lets values/public.xml pin ids that only layouts create.
   */
  static int declareIds(Path res, String fileName) throws IOException {
    // Scans each XML under res as text and writes one <item type="id"> per id created by @+id but
    // not declared, returning that count; 0 writes nothing. E.g. @+id/ok in a layout with no <item
    // type="id" name="ok"> in values gives one entry.
    Set<String> plus = new TreeSet<>(), declared = new HashSet<>();
    try (var files = Files.walk(res)) {
      for (Path f : (Iterable<Path>) files::iterator) {
        if (!f.toString().endsWith(".xml") || !Files.isRegularFile(f)) continue;
        String text = Files.readString(f);
        // A file lying directly in res has its own name as first part and so counts as non-values.
        boolean values = res.relativize(f).getName(0).toString().startsWith("values");
        Matcher m = (values ? DECLARED_ID : PLUS_ID).matcher(text);
        while (m.find()) {
          if (values) {
            for (int g = 1; g <= 3; g++) if (m.group(g) != null) declared.add(m.group(g));
          } else {
            plus.add(m.group(1));
          }
        }
        // Values files can also create ids with @+id, e.g. in style items.
        if (values) {
          Matcher pm = PLUS_ID.matcher(text);
          while (pm.find()) plus.add(pm.group(1));
        }
      }
    }
    plus.removeAll(declared);
    if (plus.isEmpty()) return 0;
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : plus) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
    sb.append("</resources>\n");
    // An existing file of that name is overwritten; being under values/, a later scan of this
    // folder counts its items as declared.
    Path f = res.resolve("values/" + fileName);
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return plus.size();
  }

  /**
   * Type folder less qualifiers plus file name up to the first dot: drawable-night-v31 with
   * ic_x.9.png gives drawable/ic_x, layout with main.xml gives layout/main.
   */
  static String fileKey(String dir, Path f) {
    String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
    String name = f.getFileName().toString();
    return type + "/" + (name.contains(".") ? name.substring(0, name.indexOf('.')) : name);
  }

  /**
   * <color name="a"> and <item type="color" name="a"> both give color/a, so either form of a value
   * matches the other.
   */
  static String valueKey(Element c) {
    String tag = c.getTagName();
    String type = tag.equals("item") ? c.getAttribute("type") : tag;
    return type + "/" + c.getAttribute("name");
  }

  /**
   * Rewrites e and its subtree in place and returns whether anything changed. Macro inlining and,
   * in api mode, android attribute renames apply in every file; the element rewrites below only
   * when values is true.
   */
  static boolean fixXml(Element e, Fix fix, boolean values, boolean[] usedNs) {
    boolean changed = false;
    // attribute values: @macro/x inlined; (api) android:X newer than API 29 -> aartool:aar_tool_android_X
    NamedNodeMap attrs = e.getAttributes();
    // Renames are applied after the scan, since removing and adding attributes during it would
    // shift the NamedNodeMap indexes.
    List<Attr> rename = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains("@macro/")) {
        a.setValue(expandMacros(a.getValue(), fix.macros));
        fix.count("@macro/ references inlined");
        changed = true;
      }
      // An android-namespace attribute whose local name is not in the framework set, e.g.
      // android:lStar, is renamed.
      if (fix.api && ANDROID_NS.equals(a.getNamespaceURI()) && !fix.fw.contains(a.getLocalName())) rename.add(a);
    }
    for (Attr a : rename) {
      e.removeAttributeNode(a);
      // Same value under the app attr: android:lStar="0.5" becomes
      // aartool:aar_tool_android_lStar="0.5".
      e.setAttributeNS(RES_AUTO, "aartool:" + PLACEHOLDER + a.getLocalName(), a.getValue());
      fix.placeholders.add(a.getLocalName());
      usedNs[0] = true;
      fix.count("android:" + a.getLocalName() + " attribute renamed");
      changed = true;
    }
    List<Element> drop = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      // Text such as <dimen>@macro/m</dimen> is inlined as well.
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().contains("@macro/")) {
        n.setNodeValue(expandMacros(n.getNodeValue(), fix.macros));
        fix.count("@macro/ references inlined");
        changed = true;
      }
    }
    for (Element c : children(e)) {
      String tag = c.getTagName();
      if (values) {
        String name = c.getAttribute("name");
        // aapt2 shorthand <id name=".."/> -> <item type="id" name=".."/>
        if (tag.equals("id") && e.getTagName().equals("resources")) {
          Element item = e.getOwnerDocument().createElement("item");
          item.setAttribute("type", "id");
          item.setAttribute("name", name);
          e.replaceChild(item, c);
          fix.count("<id> -> <item type=id>");
          changed = true;
          continue;
        }
        // <dimen>30%</dimen>: aapt2 takes a fraction there, aapt 1 only as <item format="fraction">
        if (tag.equals("dimen") && e.getTagName().equals("resources") && c.getTextContent().trim().endsWith("%")) {
          Element item = e.getOwnerDocument().createElement("item");
          item.setAttribute("type", "dimen");
          item.setAttribute("format", "fraction");
          item.setAttribute("name", name);
          item.setTextContent(c.getTextContent().trim());
          e.replaceChild(item, c);
          fix.count("<dimen>N%</dimen> -> <item format=fraction>");
          changed = true;
          continue;
        }
        // aapt2-only elements
        if (Set.of("macro", "overlayable", "staging-public-group", "staging-public-group-final",
            "public-group", "public").contains(tag) && e.getTagName().equals("resources")) {
          drop.add(c);
          fix.count("<" + tag + "> dropped");
          continue;
        }
        // <attr format=".." name="android:x"/> in a declare-styleable: aapt 1 calls it a redefinition
        if (tag.equals("attr") && name.startsWith("android:") && e.getTagName().equals("declare-styleable")) {
          String x = name.substring(8);
          // The attr keeps its slot under the placeholder name, which the app placeholder file
          // defines; aapt then writes Foo_aar_tool_android_lStar to R.txt, and writeLibraryR maps
          // the library's Foo_android_lStar onto it.
          if (fix.api && !fix.fw.contains(x)) {
            // keep the slot in the styleable: the R field Foo_android_X will point at it
            c.setAttribute("name", PLACEHOLDER + x);
            c.removeAttribute("format");
            while (c.getFirstChild() != null) c.removeChild(c.getFirstChild());
            fix.placeholders.add(x);
            fix.count("styleable attr android:" + x + " -> " + PLACEHOLDER + x);
            changed = true;
            continue;
          }
          // Otherwise only a local definition, a format or enum and flag children, is stripped,
          // leaving a plain use of the framework attr.
          if (c.hasAttribute("format") || c.getFirstChild() != null) {
            c.removeAttribute("format");
            while (c.getFirstChild() != null) c.removeChild(c.getFirstChild());
            fix.count("format of android: attr removed");
            changed = true;
          }
        }
        // In api mode a style item setting an android attr the framework lacks is dropped, not
        // renamed.
        if (fix.api && tag.equals("item") && name.startsWith("android:") && e.getTagName().equals("style")
            && !fix.fw.contains(name.substring(8))) {
          drop.add(c);
          fix.count("style item " + name + " dropped");
          continue;
        }
      }
      // Replaced and dropped children were skipped by continue; every other child is rewritten
      // recursively with the same flags.
      changed |= fixXml(c, fix, values, usedNs);
    }
    for (Element c : drop) {
      e.removeChild(c);
      changed = true;
    }
    return changed;
  }

  // ---------------------------------------------------------------- manifest

  static String mergeManifests(Path appManifest, List<Aar> aars, Path out, Set<String> fw) throws Exception {
    // Builds the result inside the app manifest's DOM: library root-level entries are inserted
    // before <application>, library components appended to it, with duplicates found through seen
    // keys of the form tag|name. Returns the app's package attribute, "" when it is absent.
    Document doc = parse(appManifest);
    Element root = doc.getDocumentElement();
    String pkg = root.getAttribute("package");
    // An app manifest without <application> gets an empty one so library components have a place.
    Element app = firstChild(root, "application");
    if (app == null) {
      app = doc.createElement("application");
      root.appendChild(app);
    }
    Set<String> seen = new HashSet<>();
    // App components are keyed by full class name, e.g. .MainActivity in com.ex gives
    // activity|com.ex.MainActivity, to match library components resolved the same way.
    for (Element c : children(app)) seen.add(c.getTagName() + "|" + resolveName(c.getAttributeNS(ANDROID_NS, "name"), pkg));
    for (Element c : children(root)) {
      // Root-level entries such as uses-permission are keyed by their literal name.
      if (!c.getTagName().equals("application")) seen.add(c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name"));
    }
    // relative class names in the app manifest become absolute
    absolutize(app, pkg);
    for (Aar a : aars) {
      Path m = a.dir.resolve("AndroidManifest.xml");
      if (!Files.isRegularFile(m)) continue;
      Element lroot = parse(m).getDocumentElement();
      String lpkg = lroot.getAttribute("package");
      for (Element c : children(lroot)) {
        String tag = c.getTagName();
        if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")
            || tag.equals("queries") || tag.equals("uses-permission-sdk-23")) {
          String key = tag + "|" + c.getAttributeNS(ANDROID_NS, "name");
          // <queries> is always imported without a duplicate check; the other listed tags only
          // once per tag and name.
          if (tag.equals("queries") || seen.add(key)) {
            Element imported = (Element) doc.importNode(c, true);
            replacePlaceholders(imported, pkg);
            // Inserted before <application>, so root-level entries stay ahead of it.
            root.insertBefore(imported, app);
          }
        } else if (tag.equals("application")) {
          // attributes the app does not set (e.g. android:appComponentFactory)
          NamedNodeMap la = c.getAttributes();
          for (int i = 0; i < la.getLength(); i++) {
            Attr at = (Attr) la.item(i);
            // Only android attributes the app leaves unset are copied, so the app's values are
            // never replaced and the first library to set one wins.
            if (ANDROID_NS.equals(at.getNamespaceURI()) && !app.hasAttributeNS(ANDROID_NS, at.getLocalName())) {
              app.setAttributeNS(ANDROID_NS, "android:" + at.getLocalName(), at.getValue());
            }
          }
          for (Element comp : children(c)) {
            // Library component names resolve against the library's package, not the app's.
            String name = resolveName(comp.getAttributeNS(ANDROID_NS, "name"), lpkg);
            String key = comp.getTagName() + "|" + name.replace("${applicationId}", pkg);
            String node = comp.getAttributeNS(TOOLS_NS, "node");
            // A library component marked tools:node="remove" is not imported.
            if ("remove".equals(node)) continue;
            // seen.add returns false when the key already came from the app or an earlier library.
            if (!seen.add(key)) {
              // same component twice (e.g. androidx.startup's InitializationProvider): merge meta-data
              Element existing = findComponent(app, comp.getTagName(), name.replace("${applicationId}", pkg), pkg);
              if (existing != null) {
                Set<String> metas = new HashSet<>();
                for (Element md : children(existing)) metas.add(md.getTagName() + "|" + md.getAttributeNS(ANDROID_NS, "name"));
                for (Element md : children(comp)) {
                  // A child is added only when it is not marked remove and the existing component
                  // has no child with the same tag and name.
                  if (!"remove".equals(md.getAttributeNS(TOOLS_NS, "node"))
                      && metas.add(md.getTagName() + "|" + md.getAttributeNS(ANDROID_NS, "name"))) {
                    Element imp = (Element) doc.importNode(md, true);
                    absolutize(imp, lpkg);
                    replacePlaceholders(imp, pkg);
                    existing.appendChild(imp);
                  }
                }
              }
              continue;
            }
            Element imported = (Element) doc.importNode(comp, true);
            // The resolved absolute name replaces a relative one, since in the merged manifest a
            // relative name would resolve against the app package.
            if (!name.isEmpty()) imported.setAttributeNS(ANDROID_NS, "android:name", name);
            absolutize(imported, lpkg);
            replacePlaceholders(imported, pkg);
            app.appendChild(imported);
          }
        }
      }
    }
    // A last pass over the whole tree also covers the app's own manifest.
    replacePlaceholders(root, pkg);
    stripTools(root);
    // Runs last, over app and library entries alike.
    dropUnknownAndroidAttrs(root, fw);
    Files.createDirectories(out.getParent());
    write(doc, out);
    return pkg;
  }

  /** Manifest attributes newer than API 29 (android:dataExtractionRules, ...) would stop aapt. */
  static void dropUnknownAndroidAttrs(Element e, Set<String> fw) {
    // Each dropped attribute is logged with its element; the walk covers the whole subtree.
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> remove = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (ANDROID_NS.equals(a.getNamespaceURI()) && !fw.contains(a.getLocalName())) remove.add(a);
    }
    for (Attr a : remove) {
      log("manifest: dropped android:" + a.getLocalName() + " on <" + e.getTagName() + "> (not in API 29)");
      e.removeAttributeNode(a);
    }
    for (Element c : children(e)) dropUnknownAndroidAttrs(c, fw);
  }

  /**
   * First child of app with that tag whose name, resolved against pkg, equals name; null when none
   * does.
   */
  static Element findComponent(Element app, String tag, String name, String pkg) {
    for (Element c : children(app)) {
      if (c.getTagName().equals(tag) && resolveName(c.getAttributeNS(ANDROID_NS, "name"), pkg).equals(name)) return c;
    }
    return null;
  }

  /**
   * With pkg com.ex: .ui.Main gives com.ex.ui.Main, Main gives com.ex.Main, a.b.C and "" are
   * returned as they are.
   */
  static String resolveName(String name, String pkg) {
    if (name.startsWith(".")) return pkg + name;
    if (!name.isEmpty() && !name.contains(".")) return pkg + "." + name;
    return name;
  }

  /**
   * Resolves android:name and android:targetActivity on component tags in the subtree against pkg;
   * values starting with ${ are left for replacePlaceholders.
   */
  static void absolutize(Element e, String pkg) {
    String tag = e.getTagName();
    if (Set.of("activity", "activity-alias", "service", "receiver", "provider", "application").contains(tag)) {
      for (String an : List.of("name", "targetActivity")) {
        String v = e.getAttributeNS(ANDROID_NS, an);
        if (!v.isEmpty() && !v.startsWith("${")) e.setAttributeNS(ANDROID_NS, "android:" + an, resolveName(v, pkg));
      }
    }
    // meta-data subtrees are not entered, since their android:name is a key rather than a class.
    for (Element c : children(e)) if (!c.getTagName().equals("meta-data")) absolutize(c, pkg);
  }

  /**
   * Replaces every ${applicationId} in attribute values of e and its subtree; text content is left
   * alone.
   */
  static void replacePlaceholders(Element e, String pkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
    }
    for (Element c : children(e)) replacePlaceholders(c, pkg);
  }

  /**
   * Removes tools attributes and the xmlns declaration bound to the tools namespace; since &&
   * binds tighter than ||, the value test applies only to xmlns attributes.
   */
  static void stripTools(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    List<Attr> rm = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI()) || TOOLS_NS.equals(a.getValue()) && a.getName().startsWith("xmlns")) rm.add(a);
    }
    for (Attr a : rm) e.removeAttributeNode(a);
    for (Element c : children(e)) {
      // Elements marked tools:node="remove" go with their subtrees; children gives a snapshot
      // list, so removing from e inside this loop is allowed.
      if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
      else stripTools(c);
    }
  }

  // ---------------------------------------------------------------- R

  static class Symbols {
    // key "type name" -> line ("int attr foo 0x7f..." or "int[] styleable Foo { ... }")
    final LinkedHashMap<String, String[]> map = new LinkedHashMap<>();

    /**
     * Reads lines of the form javaType resType name value, skipping lines with fewer than four
     * words; the limit of 4 keeps an array value such as { 0x7f010001, 0x7f010002 } whole. A
     * repeated key keeps the last line.
     */
    static Symbols read(Path p) throws IOException {
      Symbols s = new Symbols();
      for (String line : Files.readAllLines(p)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] parts = line.split(" ", 4);
        if (parts.length < 4) continue;
        // parts: javaType, resType, name, value
        s.map.put(parts[1] + " " + parts[2], parts);
      }
      return s;
    }

    boolean isEmpty() {
      return map.isEmpty();
    }

    /**
     * For a key both sets hold, the existing line is kept.
     */
    void addAll(Symbols o) {
      for (Map.Entry<String, String[]> e : o.map.entrySet()) map.putIfAbsent(e.getKey(), e.getValue());
    }
  }

  /**
   * Emits one field per library symbol, named as in the library's R.txt but valued from the merged
   * table, grouped into nested classes by resource type. Returns how many symbols had no value in
   * the table.
   */
  static int writeLibraryR(String pkg, Symbols lib, Symbols table, Path genDir) throws IOException {
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (Map.Entry<String, String[]> e : lib.map.entrySet()) {
      String[] l = e.getValue();
      String[] v = table.map.get(e.getKey());
      // Styleable index fields renamed by fixXml are looked up under the placeholder name:
      // Foo_android_lStar becomes styleable Foo_aar_tool_android_lStar; 9 is the length of
      // "_android_".
      if (v == null && l[1].equals("styleable") && l[2].contains("_android_")) {
        int i = l[2].indexOf("_android_");
        v = table.map.get("styleable " + l[2].substring(0, i) + "_" + PLACEHOLDER + l[2].substring(i + 9));
      }
      String value;
      if (v != null) {
        value = v[3];
      } else {
        missing++;
        if (verbose) log("  missing in merged table: " + pkg + " " + e.getKey());
        // a stand-in: 0 for ids, empty array for styleables, an index past every array
        value = l[0].equals("int[]") ? "{ }" : (l[1].equals("styleable") ? "1000000" : "0");
      }
      String field = l[2];
      // The TreeMap sorts the nested classes by type, while fields keep R.txt order within each
      // class.
      StringBuilder sb = byType.computeIfAbsent(l[1], k -> new StringBuilder());
      if (l[0].equals("int[]")) {
        sb.append("    public static final int[] ").append(field).append(" = ")
            .append(value.replace("{", "{").trim()).append(";\n");
      } else {
        sb.append("    public static final int ").append(field).append(" = ").append(value).append(";\n");
      }
    }
    StringBuilder out = new StringBuilder();
    out.append("/* Generated by build-tools/AarTool.java from the library's R.txt and the merged table. */\n");
    // R and each nested class are given private constructors.
    out.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
      out.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n").append(t.getValue()).append("  }\n");
    }
    out.append("}\n");
    // E.g. com/ex/lib/R.java under genDir, the folder aapt wrote the app R into.
    Path f = genDir.resolve(pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, out.toString());
    return missing;
  }

  // ---------------------------------------------------------------- util

  static boolean onPath(String exe) {
    // A name containing a slash is checked as a path; otherwise each PATH entry is tried, with
    // /usr/bin when PATH is unset.
    if (exe.contains("/")) return Files.isExecutable(Paths.get(exe));
    for (String d : System.getenv().getOrDefault("PATH", "/usr/bin").split(File.pathSeparator)) {
      if (Files.isExecutable(Paths.get(d, exe))) return true;
    }
    return false;
  }

  /**
   * Throws for a missing required option; an empty value given as key= is returned as "".
   */
  static String req(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing option " + k + "=...");
    return v;
  }

  static void log(String s) {
    System.out.println("[aar-tool] " + s);
  }

  /**
   * Returns an empty list for a missing or blank file; otherwise splits on File.pathSeparator (':'
   * on Unix) and trims each entry.
   */
  static List<Path> readPathList(Path f) throws IOException {
    List<Path> out = new ArrayList<>();
    if (!Files.isRegularFile(f)) return out;
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return out;
    for (String p : s.split(File.pathSeparator)) if (!p.isBlank()) out.add(Paths.get(p.trim()));
    return out;
  }

  /**
   * Decides per zip entry name whether unzip writes it.
   */
  interface NameFilter {
    boolean accept(String name);
  }

  /**
   * Writes each accepted non-directory entry under dest, overwriting, and returns the count
   * written.
   */
  static int unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    int n = 0;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = in.getNextEntry()) != null) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        // Normalizing before the startsWith test refuses entries such as ../x whose path would
        // resolve outside dest.
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    return n;
  }

  /**
   * Copies each file of from into to at the same relative path, overwriting; folders without files
   * are not created.
   */
  static void copyTree(Path from, Path to) throws IOException {
    Files.walkFileTree(from, new SimpleFileVisitor<>() {
      @Override
      public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException {
        Path dst = to.resolve(from.relativize(f).toString());
        Files.createDirectories(dst.getParent());
        Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
        return FileVisitResult.CONTINUE;
      }
    });
  }

  /**
   * Throws when d does not exist, so callers check for it or create it first.
   */
  static boolean isEmptyDir(Path d) throws IOException {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(d)) {
      return !ds.iterator().hasNext();
    }
  }

  /**
   * Deletes each file as it is visited and each folder after its contents; a missing path is a
   * no-op.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    Files.walkFileTree(p, new SimpleFileVisitor<>() {
      @Override
      public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) throws IOException {
        Files.delete(f);
        return FileVisitResult.CONTINUE;
      }

      @Override
      public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
        Files.delete(d);
        return FileVisitResult.CONTINUE;
      }
    });
  }

  /**
   * Overwrites logFile with the command line, then appends the process's combined stdout and
   * stderr; on a non-zero exit prints at most the first 60 log lines and throws.
   */
  static void run(List<String> cmd, Path logFile) throws Exception {
    Files.createDirectories(logFile.getParent());
    Files.writeString(logFile, String.join(" ", cmd) + "\n\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.appendTo(logFile.toFile())).start();
    int rc = p.waitFor();
    if (rc != 0) {
      List<String> lines = Files.readAllLines(logFile);
      System.out.println(String.join("\n", lines.subList(0, Math.min(lines.size(), 60))));
      throw new RuntimeException(cmd.get(0) + " failed with exit code " + rc + "; full log: " + logFile);
    }
  }

  /**
   * Namespace-aware parsing is needed: without it getLocalName returns null and the namespace
   * lookups used throughout find nothing.
   */
  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f2 = DocumentBuilderFactory.newInstance();
    f2.setNamespaceAware(true);
    return f2.newDocumentBuilder().parse(f.toFile());
  }

  /**
   * Serializes the whole document as UTF-8, creating parent folders and overwriting the file.
   */
  static void write(Document d, Path out) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    Files.createDirectories(out.getParent());
    try (OutputStream os = Files.newOutputStream(out)) {
      t.transform(new DOMSource(d), new StreamResult(os));
    }
  }

  /**
   * First direct element child with that tag, or null.
   */
  static Element firstChild(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  /**
   * A new list of direct element children without text or comment nodes, so callers may change e
   * while iterating it.
   */
  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
    return out;
  }
}

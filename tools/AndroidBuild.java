/*
 * Turns the AAR archives under target/aars into classes and a compiled resource package for tests.
 * main first extracts each AAR's jars, then reads symbol sets and macro values from every main AAR
 * before staging any resource, because stage rewrites @macro references from the shared macros
 * map. The staged library and app resource folders feed one aapt run, and the R.txt it writes
 * drives writeR to produce R sources. The static base and target paths are set at the start of
 * main and read by the helpers, so the helpers assume main has run first.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin at generate-sources:
 * unpacks the classes of every AAR onto the class path, stages the app's and the AARs' resources
 * in a form Debian's aapt 10 accepts, runs aapt to make R and target/resources.ap_, and points
 * Robolectric at the result. Usage: java tools/AndroidBuild.java PROJECT_DIR
 */
public class AndroidBuild {
    /**
     * base is the absolute, normalized project directory; target is its target folder, the root of
     * every output written here.
     */
    static Path base, target;
    /**
     * Macro names mapped to their trimmed bodies, taken from all main AARs' values files; a later
     * AAR's macro with the same name replaces the earlier one.
     */
    static final Map<String, String> macros = new HashMap<>();
    /**
     * Library package mapped to the "type name" pairs from its R.txt; being a TreeMap, packages
     * are written in name order.
     */
    static final Map<String, Set<String>> librarySymbols = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        // list returns the AARs sorted by path, so unpacking and staging happen in the same order
        // on every run.
        List<Path> mainAars = list(target.resolve("aars/main"));
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // Test AARs with the same file name as a main AAR are dropped, so their classes go only
        // into classes.
        List<Path> testAars = list(target.resolve("aars/test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        for (Path aar : mainAars) unpackClasses(aar, target.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, target.resolve("test-classes"));

        Path staged = target.resolve("aar-res");
        deleteTree(staged);
        List<String> resDirs = new ArrayList<>();
        // This first pass runs over all main AARs before any staging, so the macros map is
        // complete when stage replaces references.
        for (Path aar : mainAars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry r = zip.getEntry("R.txt");
                String pkg = manifestPackage(zip);
                // Skipped when the AAR has no manifest package, no R.txt or an empty one; a line
                // "int string app_name 0x7f010000" stores "string app_name".
                if (pkg != null && r != null && r.getSize() != 0) {
                    Set<String> own = librarySymbols.computeIfAbsent(pkg, k -> new HashSet<>());
                    for (String line : new String(zip.getInputStream(r).readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                        String[] f = line.trim().split(" ");
                        // Lines with fewer than three fields, such as blank ones, are ignored.
                        if (f.length >= 3) own.add(f[1] + " " + f[2]);
                    }
                }
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                        collectMacros(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            }
        }
        // Second pass: each AAR's res/ entries go under aar-res/NAME/res, and that folder is
        // passed to aapt only if stage wrote at least one file.
        for (Path aar : mainAars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = staged.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                boolean any = false;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory() || !e.getName().startsWith("res/")) continue;
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (stage(e.getName(), data, out)) any = true;
                }
                if (any) resDirs.add(out.resolve("res").toString());
            }
        }
        Path appRes = target.resolve("app-res");
        deleteTree(appRes);
        Path srcRes = base.resolve("src/main/res");
        // Navigation graph names cut at the first dot, e.g. nav_main.xml gives nav_main; writeR
        // lists these again in R.navigation.
        Set<String> navigationNames = new TreeSet<>();
        if (Files.isDirectory(srcRes)) {
            try (Stream<Path> files = Files.walk(srcRes)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = "res/" + srcRes.relativize(f).toString().replace('\\', '/');
                    if (rel.startsWith("res/navigation")) {
                        navigationNames.add(f.getFileName().toString().replaceAll("\\..*$", ""));
                    }
                    // App files are staged into app-res-stage, and the finished tree is then moved
                    // to app-res.
                    stage(rel, Files.readAllBytes(f), target.resolve("app-res-stage"));
                }
            }
            Files.move(target.resolve("app-res-stage"), appRes);
        }
        // The stand-in for android:lStar (API 31), which aapt 10 does not know.
        Path lstar = staged.resolve("lstar/res/values/attrs.xml");
        // Declares android_lStar, the name that stage gives android:lStar attribute declarations
        // in values files, so references to it resolve in aapt.
        Files.createDirectories(lstar.getParent());
        Files.writeString(lstar, "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        // Two levels up from attrs.xml is aar-res/lstar/res, the folder form that -S takes.
        resDirs.add(lstar.getParent().getParent().toString());

        // The app package from the manifest is both an R package and the custom package written to
        // the test config below.
        String appPackage = manifestPackage(Files.readString(base.resolve("src/main/AndroidManifest.xml")));
        Path rOut = target.resolve("generated-sources/r");
        Path aaptOut = target.resolve("aapt-r");
        deleteTree(rOut);
        deleteTree(aaptOut);
        Files.createDirectories(aaptOut);
        // --output-text-symbols makes aapt write target/R.txt, which is what the R sources come
        // from; aapt's own Java output in aapt-r is deleted after the run.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "--no-crunch", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", target.resolve("resources.ap_").toString(), "-J", aaptOut.toString(),
                "--output-text-symbols", target.toString()));
        // aapt gives precedence to the first matching -S folder, so app resources come before all
        // library folders and win on equal names.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.resolve("res").toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output on the build console; a non-zero exit stops the build
        // before any R source is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        deleteTree(aaptOut);

        // R classes are written from aapt's symbol list: the app's packages get every symbol, each
        // library package only those of its own R.txt, which keeps the sources small.
        List<String> symbols = Files.readAllLines(target.resolve("R.txt"));
        // Packages from tools/r-packages.txt (trimmed, with blank and # lines skipped) get full R
        // classes, like the app package.
        Set<String> appPackages = new TreeSet<>(readLines(base.resolve("tools/r-packages.txt")));
        appPackages.add(appPackage);
        for (String pkg : appPackages) writeR(rOut, pkg, symbols, null, navigationNames);
        for (Map.Entry<String, Set<String>> e : librarySymbols.entrySet()) {
            // A library package that is also an app package keeps its full R and is not written a
            // second time with fewer symbols.
            if (!appPackages.contains(e.getKey())) writeR(rOut, e.getKey(), symbols, e.getValue(), Set.of());
        }

        // The test_config.properties on the test class path, naming the manifest, the resource
        // package and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * A missing directory gives an empty list rather than an exception.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static List<String> readLines(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        return Files.readAllLines(f).stream().map(String::trim)
                .filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toList());
    }

    static void unpackClasses(Path aar, Path into) throws IOException {
        // One stamp per output folder and AAR name, e.g. aar-stamps/classes/foo.aar; if it exists
        // the AAR is not unpacked again.
        Path stamp = target.resolve("aar-stamps/" + into.getFileName() + "/" + aar.getFileName());
        if (Files.exists(stamp)) return;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                // classes.jar and every jar under libs/ are extracted into the same folder.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Each jar's MANIFEST.MF is skipped, so the jars do not overwrite one
                            // another's manifest.
                            if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                            Path out = into.resolve(c.getName()).normalize();
                            // Entries whose normalized path leaves the output folder, such as
                            // "../x.class", are not written.
                            if (!out.startsWith(into)) continue;
                            Files.createDirectories(out.getParent());
                            // Files.copy reads only the current entry from the ZipInputStream.
                            Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        // The stamp is written only after every jar is extracted; an exception leaves no stamp, so
        // the next run unpacks again.
        Files.writeString(stamp, "");
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry m = zip.getEntry("AndroidManifest.xml");
        return m == null ? null : manifestPackage(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
    }

    static String manifestPackage(String manifest) {
        // Takes the first package="..." attribute in the text; returns null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    static void collectMacros(String xml) {
        // DOTALL lets a macro body span lines, and the reluctant .*? stops at the first </macro>.
        Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL).matcher(xml);
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /**
     * Matches an API qualifier from -v30 to -v99 followed by a dash or the end, e.g. values-v31,
     * but not values-v21 or values-v4.
     */
    static final Pattern NEW_QUALIFIER = Pattern.compile("-v(3\\d|[4-9]\\d)(-|$)");

    /** Writes one resource file under out in the form aapt 10 accepts; false when it is skipped. */
    static boolean stage(String name, byte[] data, Path out) throws IOException {
        String[] parts = name.split("/");
        // Only res/FOLDER/FILE paths are staged; deeper or shallower entries return false.
        if (parts.length != 3) return false;
        String folder = parts[1];
        // Folders qualified for API 30 and above are left out entirely.
        if (NEW_QUALIFIER.matcher(folder).find()) return false;
        // Navigation folders become xml folders with the same qualifiers, e.g. navigation-land
        // becomes xml-land.
        if (folder.startsWith("navigation")) folder = "xml" + folder.substring("navigation".length());
        Path dest = out.resolve("res").resolve(folder).resolve(parts[2]);
        Files.createDirectories(dest.getParent());
        // Non-XML files such as images are copied byte for byte.
        if (!parts[2].endsWith(".xml")) {
            Files.write(dest, data);
            return true;
        }
        String xml = new String(data, StandardCharsets.UTF_8);
        xml = xml.replace("@navigation/", "@xml/");
        // Up to three rounds replace @macro/NAME with its body, resolving up to three levels of
        // nested macro references; unknown names stay unchanged.
        for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
            m.appendTail(sb);
            xml = sb.toString();
        }
        if (folder.startsWith("values")) {
            // Macro definitions are removed from values files after their references have been
            // replaced.
            xml = xml.replaceAll("(?s)<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", "");
            // <id name="x"/> and an empty <id> element both become <item name="x" type="id"/>.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
            // Both attribute orders are handled, removing format from redeclared android:
            // attributes.
            xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
            xml = xml.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>");
            // Style items that set android:lStar are removed entirely.
            xml = xml.replaceAll("<item\\s+name=\"android:lStar\"\\s*>[^<]*</item>", "");
            // A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction item.
            xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>",
                    "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        } else {
            // Outside values, android:lStar attributes are removed, and each "@id/ reference
            // becomes "@+id/ so aapt creates the id where it is used.
            xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        Files.writeString(dest, xml);
        return true;
    }

    /**
     * Writes PKG.R from aapt's symbol lines ("int type name value", "int[] styleable name { ... }"),
     * keeping those in own (all when null). aapt 10 has no navigation resource type: the navigation
     * graphs, staged as xml resources, are named again in a navigation class.
     */
    static void writeR(Path rOut, String pkg, List<String> symbols, Set<String> own, Set<String> navigation) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : symbols) {
            // The limit of four fields keeps a styleable's "{ 0x1, 0x2 }" value whole in f[3].
            String[] f = line.split(" ", 4);
            if (f.length < 4 || (own != null && !own.contains(f[1] + " " + f[2]))) continue;
            // Styleable arrays become initializers, e.g. "{ 0x1, 0x2 }" becomes "new int[]{ 0x1,
            // 0x2 }".
            String value = f[3].startsWith("{") ? "new int[]" + f[3] : f[3];
            String field = "        public static final " + f[0] + " " + f[2] + " = " + value + ";\n";
            classes.computeIfAbsent(f[1], k -> new StringBuilder()).append(field);
            // An xml entry named like a navigation graph is also written in R.navigation with the
            // same value; libraries get an empty set and so get no navigation class.
            if (f[1].equals("xml") && navigation.contains(f[2])) {
                classes.computeIfAbsent("navigation", k -> new StringBuilder()).append(field);
            }
        }
        // The nested classes appear in type-name order because classes is a TreeMap.
        StringBuilder src = new StringBuilder("/* Written by tools/AndroidBuild.java from aapt's symbols. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            src.append("    public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("    }\n");
        }
        src.append("}\n");
        // E.g. com.example.app gives com/example/app/R.java under rOut.
        Path file = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}

/*
 * Reads two class-path lists of AAR files, extracts their jars into the main and test class
 * directories, and merges META-INF/services entries before writing them once per directory. For
 * main AARs only, it also copies res entries into a per-library folder, inlining macro values and
 * rewriting XML forms aapt cannot parse, and records the manifest package of each library whose
 * R.txt is non-empty. The aapt step runs last over the app's res, every collected res folder and a
 * generated lStar folder, then writes a properties file naming the manifest and the packaged
 * resources. The services, resDirs and packages fields carry state between these calls, so unpack
 * must run before writeServices and aapt.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step (JDK only): unpacks each AAR's classes onto the compile or test class path, copies the
 * libraries' res under target/lib-res (rewritten where Debian's aapt 10 rejects it), runs aapt for R
 * and the resource APK, and tells Robolectric where the manifest and the APK are.
 */
public class PrepareAndroid {

    /**
     * Finds an API-level qualifier in a res folder name: "values-v31" gives 31 and
     * "drawable-v21-night" gives 21, since the digits must be followed by a dash or the end.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Group 1 is the macro's name and group 2 its text, which cannot contain '<'.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * Keyed by entry path; holds the joined content from every jar unpacked since the last clear.
     */
    final Map<String, byte[]> services = new LinkedHashMap<>();
    final List<String> resDirs = new ArrayList<>();
    final Set<String> packages = new LinkedHashSet<>();

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        PrepareAndroid prepare = new PrepareAndroid();
        List<Path> main = read(target.resolve("aars-main.txt"));
        List<Path> test = read(target.resolve("aars-test.txt"));
        // Test AARs already on the main list are dropped, and the test pass gets a null res
        // folder, so test-only libraries contribute classes but no resources.
        test.removeAll(main);
        for (Path aar : main) prepare.unpack(aar, target.resolve("classes"), target.resolve("lib-res"));
        prepare.writeServices(target.resolve("classes"));
        // Cleared so the test directory gets only services from test-only jars.
        prepare.services.clear();
        for (Path aar : test) prepare.unpack(aar, target.resolve("test-classes"), null);
        prepare.writeServices(target.resolve("test-classes"));
        prepare.aapt(target);
    }

    static List<Path> read(Path list) throws IOException {
        List<Path> paths = new ArrayList<>();
        // Split on the platform path separator; blank pieces are skipped, so an empty list file
        // yields no paths.
        for (String p : Files.readString(list).trim().split(java.io.File.pathSeparator))
            if (!p.isBlank()) paths.add(Paths.get(p));
        return paths;
    }

    void unpack(Path aar, Path classes, Path libRes) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                // Both classes.jar and nested jars under libs/ go onto the class path.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar")))
                    unjar(bytes(zip, e), classes);
            }
            if (libRes == null) return;
            // Macros from all values files are gathered first, because a file may use a macro
            // defined in another file.
            Map<String, String> macros = new LinkedHashMap<>();
            for (ZipEntry e : java.util.Collections.list(zip.entries()))
                if (e.getName().startsWith("res/values") && e.getName().endsWith(".xml")) {
                    Matcher m = MACRO.matcher(new String(bytes(zip, e), StandardCharsets.UTF_8));
                    while (m.find()) macros.put(m.group(1), m.group(2));
                }
            String lib = aar.getFileName().toString().replace(".aar", "");
            Path res = libRes.resolve(lib).resolve("res");
            boolean any = false;
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                if (!name.startsWith("res/") || e.isDirectory()) continue;
                String dir = name.substring(4, name.lastIndexOf('/'));
                Matcher v = VERSION.matcher(dir);
                // Folders for API levels above 29 are skipped: "values-v31" is dropped,
                // "values-v21" kept.
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                byte[] data = bytes(zip, e);
                if (name.endsWith(".xml")) data = rewrite(new String(data, StandardCharsets.UTF_8), dir.startsWith("values"), macros).getBytes(StandardCharsets.UTF_8);
                Path out = res.resolve(name.substring(4));
                Files.createDirectories(out.getParent());
                Files.write(out, data);
                any = true;
            }
            // Only folders that received a file are passed to aapt as -S.
            if (any) resDirs.add(res.toString());
            ZipEntry rtxt = zip.getEntry("R.txt");
            ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
            // A library's package goes to --extra-packages only when R.txt exists with content and
            // a manifest is present.
            if (rtxt != null && rtxt.getSize() != 0 && manifest != null) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(bytes(zip, manifest), StandardCharsets.UTF_8));
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    static String rewrite(String xml, boolean values, Map<String, String> macros) {
        // A reference is inlined both as element text, where it ends before '<', and as a quoted
        // attribute value.
        for (Map.Entry<String, String> m : macros.entrySet()) xml = xml.replace("@macro/" + m.getKey() + "<", m.getValue() + "<").replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
        // Definitions are removed once their uses are inlined.
        xml = MACRO.matcher(xml).replaceAll("");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // The lStar attribute is renamed to android_lStar, matching the declaration aapt() writes;
        // items and attributes that set it are removed.
        xml = xml.replaceAll("<attr name=\"android:lStar\"\\s*/>", "<attr name=\"android_lStar\"/>");
        xml = xml.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        // The format is stripped from android: attribute declarations in either attribute order.
        xml = xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1").replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
        // A percent dimen such as "50%" becomes a fraction item.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // Outside values folders, @id/ references become @+id/, declaring the id where it is used.
        if (!values) xml = xml.replace("=\"@id/", "=\"@+id/");
        return xml;
    }

    void unjar(byte[] jar, Path classes) throws IOException {
        // ZipFile needs a file on disk, so the nested jar is written to a temporary file first.
        Path tmp = Files.createTempFile("aar", ".jar");
        Files.write(tmp, jar);
        try (ZipFile zip = new ZipFile(tmp.toFile())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory() || name.endsWith(".SF") || name.endsWith(".RSA") || name.equals("META-INF/MANIFEST.MF")) continue;
                byte[] data = bytes(zip, e);
                if (name.startsWith("META-INF/services/")) {
                    byte[] old = services.getOrDefault(name, new byte[0]);
                    // A newline is appended so one jar's last line never joins the next jar's
                    // first line.
                    services.put(name, (new String(old, StandardCharsets.UTF_8) + new String(data, StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                // Same-named entries from later jars overwrite earlier ones.
                Path out = classes.resolve(name);
                Files.createDirectories(out.getParent());
                Files.write(out, data);
            }
        } finally {
            // The temporary jar is deleted even when extraction fails.
            Files.delete(tmp);
        }
    }

    void writeServices(Path classes) throws IOException {
        for (Map.Entry<String, byte[]> s : services.entrySet()) {
            Path out = classes.resolve(s.getKey());
            Files.createDirectories(out.getParent());
            Files.write(out, s.getValue());
        }
    }

    void aapt(Path target) throws Exception {
        Path extra = target.resolve("lib-res/lstar/res/values");
        Files.createDirectories(extra);
        // Gives the renamed attribute a float format, since the rewritten declarations carry none.
        Files.writeString(extra.resolve("attrs.xml"), "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m with -J writes R.java into gen and -F writes the resource APK; --auto-add-overlay
        // lets the library folders after src/main/res add resources.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        for (String dir : resDirs) cmd.addAll(List.of("-S", dir));
        cmd.addAll(List.of("-S", target.resolve("lib-res/lstar/res").toString()));
        // Joined with ':' so aapt also generates an R class for each library package.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero aapt exit stops the build before the properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=nl.sentongo.angola\n");
    }

    /**
     * Reads the whole entry into memory; the stream is closed by the try block.
     */
    static byte[] bytes(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

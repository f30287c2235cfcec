/*
 * Builds the app's compiled resources and Java R sources from the library archives, the app's res
 * directory and the committed R.java, by calling the aapt command-line tool twice. main sets the
 * static paths first, and every helper resolves against them, so none of the helpers work before
 * main has assigned them. The macro map filled while unpacking feeds the later XML rewrite. The
 * first aapt pass's symbol table and the ids parsed from the committed R.java together produce
 * public.xml, which steers the second pass. The second pass's symbols are the single source for
 * every generated R class and for the final id check.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's resource step (run by exec-maven-plugin in generate-sources), in place of the
 * Android Gradle plugin: unpacks the AARs that copy-dependencies put in target/aars (classes onto
 * target/classes, res/ rewritten for Debian's aapt v1), builds a stub "android" package with the
 * framework resources newer than Debian's framework-res.apk, writes public.xml from the committed
 * R.java so its ids hold, runs aapt, writes the library R classes and checks the committed ids.
 *
 * Args: basedir androidAllJar
 */
public class AndroidResources {
    /**
     * Shared output locations. They are null until main assigns them, so every helper below
     * depends on main's opening lines having run.
     */
    static Path base, target, work, classes, genSrc;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.brarario.filter";
    static final String[] EXTRA_PACKAGES = {"com.norribex.admodule"};

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        work = target.resolve("res-work");
        classes = target.resolve("classes");
        genSrc = target.resolve("generated-sources/r");
        Path aars = target.resolve("aars");
        // Only lib, gen and the generated sources are cleared. The stub under res-work is kept so
        // frameworkStub can reuse its apk, and target/classes is not emptied, so unpacked classes
        // are copied over whatever is already there.
        deleteTree(work.resolve("lib"));
        deleteTree(work.resolve("gen"));
        deleteTree(genSrc);
        Files.createDirectories(classes);
        Files.createDirectories(genSrc);

        // 1. Unpack the AARs.
        Map<String, String> macros = new HashMap<>();
        List<Lib> libs = new ArrayList<>();
        List<Path> aarFiles;
        try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the unpack order, so when two archives share a class path, a resource
            // path or a macro name, the same archive wins the overwrite on every run.
            aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : aarFiles) libs.add(unpack(aar, macros));

        // 2. Rewrite library res/ for aapt v1 and declare every @id used.
        Set<String> ids = new TreeSet<>();
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Lib lib : libs) if (lib.res != null) resDirs.add(lib.res);
        // Rewriting waits until every archive is unpacked, because one library may reference a
        // macro defined in another. The app's own res directory is only scanned, never rewritten.
        for (Lib lib : libs) if (lib.res != null) rewrite(lib.res, macros);
        // Ids are collected after the rewrite, so ids that the rewrite turned into item elements
        // are seen in their final form.
        for (Path dir : resDirs) collectIds(dir, ids);
        Path gen = work.resolve("gen/res");
        Files.createDirectories(gen.resolve("values"));
        StringBuilder idsXml = new StringBuilder("<resources>\n");
        // Every referenced id, including the @+id ones, gets an explicit declaration. The TreeSet
        // sorts the entries and drops duplicates, so three layouts that all use @+id/title yield a
        // single item.
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        write(gen.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());

        // 3. The framework stub.
        Path stub = frameworkStub(Paths.get(args[1]));

        // 4. A first aapt pass tells which resources exist; public.xml pins the committed ids.
        List<String> sDirs = new ArrayList<>();
        // Both passes use the same directory list, so the symbols of the first pass match what the
        // second pass will assign.
        sDirs.add(gen.toString());
        for (Path d : resDirs) sDirs.add(d.toString());
        Path pass1 = work.resolve("pass1");
        deleteTree(pass1);
        Files.createDirectories(pass1);
        // With a null apk, aapt writes only R.java and R.txt into pass1. This pass just shows
        // which symbols exist, and its ids are not kept.
        aapt(stub, sDirs, pass1, null);
        // A null arrays map makes readSymbols skip the styleable int[] lines, leaving only scalar
        // ids to pin.
        Map<String, Integer> first = readSymbols(pass1.resolve("R.txt"), null);
        Map<String, Integer> committed = readCommittedR(base.resolve(
                "src/main/java/" + APP_PACKAGE.replace('.', '/') + "/R.java"));
        Map<String, String> realNames = new HashMap<>();
        // This maps underscored Java names back to real names, so public.xml can name a style
        // Theme.App even though R.txt lists it as Theme_App.
        for (Path d : resDirs) collectValueNames(d, realNames);
        write(gen.resolve("values/public.xml"), publicXml(first, committed, realNames));

        // 5. The real aapt run.
        Path pass2 = work.resolve("pass2");
        deleteTree(pass2);
        Files.createDirectories(pass2);
        // public.xml now sits in gen/values, so this pass assigns the pinned ids and writes the
        // resource package.
        aapt(stub, sDirs, pass2, target.resolve("resources.ap_"));
        Map<String, List<Integer>> arrays = new HashMap<>();
        // This time the arrays map collects the styleable int[] values, because the generated R
        // classes need them.
        Map<String, Integer> fin = readSymbols(pass2.resolve("R.txt"), arrays);

        // 6. Library R classes (non-final, final ids), and the R of the module packages.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Lib lib : libs) {
            // Libraries without an R.txt or without a manifest package get no R class.
            if (lib.rTxt == null || lib.pkg == null) continue;
            // Archives that declare the same package are merged into one R class holding the union
            // of their symbols.
            byPackage.computeIfAbsent(lib.pkg, k -> new TreeSet<>()).addAll(lib.rTxt);
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet())
            writeR(e.getKey(), e.getValue(), fin, arrays);
        Set<String> all = new TreeSet<>(fin.keySet());
        all.addAll(arrays.keySet());
        // Each extra package gets every symbol of the final pass, styleable arrays included.
        for (String pkg : EXTRA_PACKAGES) writeR(pkg, all, fin, arrays);

        // 7. The committed ids must be the ones aapt gave.
        List<String> bad = new ArrayList<>();
        for (Map.Entry<String, Integer> e : committed.entrySet()) {
            // A committed symbol that aapt no longer produces is ignored; only a present symbol
            // with another value fails. For example, string/app_name at 0x7f0c0001 in R.java but
            // 0x7f0c0002 from aapt is reported.
            Integer v = fin.get(e.getKey());
            if (v != null && !v.equals(e.getValue()))
                bad.add(e.getKey() + ": R.java 0x" + Integer.toHexString(e.getValue()) + ", aapt 0x" + Integer.toHexString(v));
        }
        if (!bad.isEmpty()) throw new IllegalStateException("Resource ids differ from R.java:\n" + String.join("\n", bad));
        System.out.println("[resources] " + libs.size() + " AARs, " + fin.size() + " symbols, committed ids checked");
    }

    /**
     * name comes from the archive file name and pkg from the manifest. res is set once any res/
     * entry is extracted. rTxt holds type/name keys. A null field means the archive had no such
     * part.
     */
    static class Lib {
        String name, pkg;
        Path res;
        Set<String> rTxt;
    }

    static Lib unpack(Path aar, Map<String, String> macros) throws IOException {
        Lib lib = new Lib();
        // Strips only a trailing .aar, so foo-1.2.aar becomes the directory name foo-1.2.
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path libDir = work.resolve("lib").resolve(lib.name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and any jar under libs/ are flattened straight into target/classes.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { unjar(in); }
                } else if (n.startsWith("res/")) {
                    Path out = libDir.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    // Macros are read as each values file lands, before any rewrite runs.
                    if (n.startsWith("res/values") && n.endsWith(".xml")) collectMacros(out, macros);
                    lib.res = libDir.resolve("res");
                } else if (n.equals("R.txt")) {
                    lib.rTxt = new LinkedHashSet<>();
                    try (BufferedReader r = new BufferedReader(new InputStreamReader(zip.getInputStream(e), StandardCharsets.UTF_8))) {
                        for (String line; (line = r.readLine()) != null; ) {
                            String[] p = line.split(" ", 4);
                            // Only the type and the name are kept: "int[] styleable Foo { ... }"
                            // becomes styleable/Foo, and "int string title 0x7f..." becomes
                            // string/title.
                            if (p.length >= 3) lib.rTxt.add(p[1] + "/" + p[2]);
                        }
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    // The manifest is read as text, and the first package="..." attribute found
                    // sets the library's package.
                    String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(m);
                    if (mm.find()) lib.pkg = mm.group(1);
                }
            }
        }
        return lib;
    }

    static void unjar(InputStream in) throws IOException {
        // Closing is left to the caller's try block, which owns the underlying entry stream.
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            // Jar manifests and other META-INF files are not copied into classes, but Kotlin
            // module metadata is kept.
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            // Copying from z reads only the current entry's bytes.
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Matches only macros whose body is plain text with no nested tags; group 1 is the name and
     * group 2 is the body.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    static void collectMacros(Path f, Map<String, String> macros) throws IOException {
        Matcher m = MACRO.matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    /** Rewrites what aapt v1 can't read. */
    static void rewrite(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String s = read(f), o = s;
            // The value rewrites apply only inside directories whose name starts with values,
            // including qualified ones such as values-v21.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Both the self-closing form and the empty open/close pair of id are turned into
                // id items.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // The format attribute is removed only from attr tags that name an android:
                // attribute, so <attr name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                Matcher a = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(s);
                StringBuilder ab = new StringBuilder();
                while (a.find()) a.appendReplacement(ab, Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                s = a.appendTail(ab).toString();
                // A dimen whose value ends in % becomes a fraction item: <dimen
                // name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>.
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Macro definitions are dropped here after collectMacros has already recorded
                // them.
                s = MACRO.matcher(s).replaceAll("");
            }
            if (s.contains("@macro/")) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuilder b = new StringBuilder();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                s = m.appendTail(b).toString();
            }
            // Only files that actually changed are written back.
            if (!s.equals(o)) write(f, s);
        }
    }

    static void collectIds(Path res, Set<String> ids) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Matches an id reference that is a whole attribute value or a whole text node, such as
        // android:id="@+id/title" or <item>@id/x</item>. "@android:id/x" never matches, so
        // framework ids are not declared.
        Pattern p = Pattern.compile("\"@\\+?id/([A-Za-z0-9_.]+)\"|>@\\+?id/([A-Za-z0-9_.]+)<");
        for (Path f : files) {
            Matcher m = p.matcher(read(f));
            while (m.find()) ids.add(m.group(1) != null ? m.group(1) : m.group(2));
        }
    }

    /** Maps each value resource's Java name (dots as underscores) to its real name. */
    static void collectValueNames(Path res, Map<String, String> names) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList());
        }
        // The lazy match takes the first name attribute in each opening tag.
        Pattern p = Pattern.compile("<(\\w+)\\s[^>]*?name=\"([^\"]+)\"");
        for (Path f : files) {
            Matcher m = p.matcher(read(f));
            while (m.find()) {
                String n = m.group(2);
                // android: names are framework attributes and never become fields of the app's R.
                if (n.startsWith("android:")) continue;
                // Dots and colons both become underscores. The first file read wins, so if both
                // Theme.App and Theme_App exist, the earlier one keeps the key.
                names.putIfAbsent(n.replaceAll("[.:]", "_"), n);
            }
        }
    }

    /**
     * Pins every committed id that still exists and gives each remaining type one pinned entry, so
     * aapt has to use the committed type slots.
     */
    static String publicXml(Map<String, Integer> first, Map<String, Integer> committed, Map<String, String> realNames) {
        StringBuilder b = new StringBuilder("<resources>\n");
        Map<String, Integer> typeIds = new HashMap<>();
        Map<String, Integer> maxEntry = new HashMap<>();
        for (Map.Entry<String, Integer> e : committed.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/'));
            // For 0x7f0c0005 the type id is 0x0c and the entry is 5; maxEntry keeps the highest
            // entry seen for each type.
            typeIds.put(type, (e.getValue() >> 16) & 0xff);
            maxEntry.merge(type, e.getValue() & 0xffff, Math::max);
        }
        Set<String> pinned = new HashSet<>();
        for (Map.Entry<String, Integer> e : new TreeMap<>(committed).entrySet()) {
            // A committed id is pinned only when its resource still exists in the first pass.
            if (!first.containsKey(e.getKey())) continue;
            String[] tn = e.getKey().split("/");
            b.append(pub(tn[0], realNames.getOrDefault(tn[1], tn[1]), e.getValue()));
            // pinned records types that already have a public entry, so the loop below skips them.
            pinned.add(tn[0]);
        }
        // Every other type present gets its type id pinned too (aapt v1 wants slot 0x01 for attr).
        Set<Integer> used = new HashSet<>(typeIds.values());
        // Fresh types take the lowest type id from 2 upward that no committed type uses.
        int next = 2;
        for (String key : new TreeSet<>(first.keySet())) {
            String[] tn = key.split("/");
            // styleable is not a resource type in the table, so it never gets a public entry.
            if (pinned.contains(tn[0]) || tn[0].equals("styleable")) continue;
            int id;
            if (typeIds.containsKey(tn[0])) {
                // A committed type whose committed entries have all disappeared gets one entry
                // just past its highest committed entry: a maximum of 0x0007 gives 0x7f0c0008.
                id = 0x7f000000 | typeIds.get(tn[0]) << 16 | (maxEntry.get(tn[0]) + 1);
            } else {
                while (used.contains(next)) next++;
                used.add(next);
                typeIds.put(tn[0], next);
                // A new type starts at entry 0. With type ids 2 and 3 taken, the first new type
                // gets 0x7f040000.
                id = 0x7f000000 | next << 16;
            }
            b.append(pub(tn[0], realNames.getOrDefault(tn[1], tn[1]), id));
            // Only one resource per type is pinned here; aapt places the rest of the type itself.
            pinned.add(tn[0]);
        }
        return b.append("</resources>\n").toString();
    }

    static String pub(String type, String name, int id) {
        // The id is written in lowercase hex without zero padding.
        return "  <public type=\"" + type + "\" name=\"" + name + "\" id=\"0x" + Integer.toHexString(id) + "\"/>\n";
    }

    /** The framework resources newer than Debian's framework-res.apk, at their real ids. */
    static Path frameworkStub(Path androidAll) throws Exception {
        Path dir = work.resolve("stub");
        Path apk = dir.resolve("android-stub.apk");
        // A stub apk left from an earlier run is reused, so deleting res-work/stub forces a
        // rebuild.
        if (Files.exists(apk)) return apk;
        Set<String> known = new HashSet<>();
        Map<String, Integer> counts = new HashMap<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Group 1 is the entry index, group 2 the type and group 3 the name, so "spec resource
        // 0x01010003 android:attr/foo:" gives entry 3 and a count of at least 4 for attr.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]{4}([0-9a-f]{4}) android:(\\w+)/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (!m.find()) continue;
                // Dots become underscores so the names compare with the Java field names in
                // android.R.
                known.add(m.group(2) + "/" + m.group(3).replace('.', '_'));
                counts.merge(m.group(2), Integer.parseInt(m.group(1), 16) + 1, Math::max);
            }
        }
        // The wait comes after the output is fully read, so the child process cannot stall on a
        // full pipe.
        p.waitFor();
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // The null parent makes android.R come from the given jar alone.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : new String[]{"attr", "id", "string", "dimen", "color", "integer", "bool", "drawable"}) {
                // Loads the class without initialising it; only the constant field values are
                // read.
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                int typeId = 0, max = -1;
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    int id = f.getInt(null);
                    // Skips fields that the framework apk already has, and any id whose type byte
                    // is 0xb7.
                    if (((id >> 16) & 0xff) == 0xb7 || known.contains(type + "/" + f.getName())) continue;
                    String n = f.getName();
                    values.append(type.equals("id") ? "  <item type=\"id\" name=\"" + n + "\"/>\n"
                            : type.equals("attr") ? "  <attr name=\"" + n + "\"/>\n"
                            : "  <" + type + " name=\"" + n + "\">" + filler(type) + "</" + type + ">\n");
                    pub.append(pub(type, n, id));
                    // typeId keeps the package and type bits, and max the highest entry the stub
                    // defines for this type.
                    typeId = id & 0xffff0000;
                    max = Math.max(max, id & 0xffff);
                }
                // The stub comes first: its types must be as long as the framework's, or lookups stop short.
                int count = counts.getOrDefault(type, 0);
                // If the stub's highest entry falls below the framework's last entry, a
                // placeholder is added at that last index, typeId | (count - 1).
                if (typeId != 0 && max < count - 1) {
                    values.append(type.equals("id") ? "  <item type=\"id\" name=\"stub_end\"/>\n"
                            : "  <" + type + " name=\"stub_end\">" + filler(type) + "</" + type + ">\n");
                    pub.append(pub(type, "stub_end", typeId | (count - 1)));
                }
            }
        }
        Path res = dir.resolve("res/values");
        Files.createDirectories(res);
        write(res.resolve("values.xml"), values.append("</resources>\n").toString());
        write(res.resolve("public.xml"), pub.append("</resources>\n").toString());
        write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt for non-application resource ids, so the stub's entries can keep the
        // 0x01-range ids copied from android.R.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Gives each typed value a body that aapt can parse; the remaining types get an empty body.
     */
    static String filler(String type) {
        switch (type) {
            case "dimen": return "0dp";
            case "color": return "#ff000000";
            case "integer": return "0";
            case "bool": return "false";
            case "drawable": return "#00000000";
            default: return "";
        }
    }

    static void aapt(Path stub, List<String> sDirs, Path out, Path apk) throws Exception {
        // --non-constant-id makes aapt's R fields non-final. The stub is included before the
        // framework apk, and -m creates package directories under the -J output.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--non-constant-id",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", stub.toString(), "-I", FRAMEWORK));
        for (String s : sDirs) { cmd.add("-S"); cmd.add(s); }
        cmd.addAll(List.of("-m", "-J", out.toString(), "--output-text-symbols", out.toString()));
        // Only the second pass passes an apk, so only it writes a resource package.
        if (apk != null) { cmd.add("-F"); cmd.add(apk.toString()); }
        // Robolectric reads the assets from the resource apk.
        Path assets = base.resolve("src/main/assets");
        if (apk != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and all output is read before waiting, so a failure
        // message carries the tool's whole log.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Any non-zero exit throws, naming only the first two words of the command, such as "aapt
        // package".
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + out);
    }

    /** R.txt: "int type name 0x..." and "int[] styleable name { ... }". */
    static Map<String, Integer> readSymbols(Path rTxt, Map<String, List<Integer>> arrays) throws IOException {
        // A LinkedHashMap keeps the symbols in the order of the file.
        Map<String, Integer> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] p = line.split(" ", 4);
            // Lines with fewer than four fields are skipped.
            if (p.length < 4) continue;
            if (p[0].equals("int[]")) {
                if (arrays == null) continue;
                List<Integer> v = new ArrayList<>();
                // "{ 0x7f010001, 0x7f010002 }" has its braces blanked, is split on commas and
                // gives two values; "{ }" gives an empty list.
                for (String x : p[3].replaceAll("[{}]", " ").trim().split("\\s*,\\s*"))
                    if (!x.isBlank()) v.add(Integer.decode(x.trim()));
                arrays.put(p[1] + "/" + p[2], v);
            } else {
                m.put(p[1] + "/" + p[2], Integer.decode(p[3].trim()));
            }
        }
        return m;
    }

    static Map<String, Integer> readCommittedR(Path rJava) throws IOException {
        Map<String, Integer> m = new LinkedHashMap<>();
        String type = null;
        // The type is taken from the most recent nested class header, and fields are matched line
        // by line.
        Pattern cls = Pattern.compile("static final class (\\w+)");
        // Only non-final int fields match; "public static final int" lines are skipped.
        Pattern fld = Pattern.compile("public static int (\\w+) = (0x[0-9a-fA-F]+);");
        for (String line : Files.readAllLines(rJava)) {
            Matcher c = cls.matcher(line);
            if (c.find()) type = c.group(1);
            Matcher f = fld.matcher(line);
            if (f.find() && type != null && !type.equals("styleable"))
                m.put(type + "/" + f.group(1), (int) Long.parseLong(f.group(2).substring(2), 16));
        }
        return m;
    }

    /**
     * Each key is looked up in fin first and then in arrays, and keys found in neither are
     * dropped. Fields are non-final, and the type classes come out in sorted order.
     */
    static void writeR(String pkg, Set<String> names, Map<String, Integer> fin, Map<String, List<Integer>> arrays) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String key : names) {
            String type = key.substring(0, key.indexOf('/')), name = key.substring(key.indexOf('/') + 1);
            StringBuilder b = types.computeIfAbsent(type, k -> new StringBuilder());
            if (fin.containsKey(key)) {
                b.append("    public static int ").append(name).append(" = 0x").append(Integer.toHexString(fin.get(key))).append(";\n");
            } else if (arrays.containsKey(key)) {
                b.append("    public static int[] ").append(name).append(" = {")
                        .append(arrays.get(key).stream().map(i -> "0x" + Integer.toHexString(i)).collect(Collectors.joining(",")))
                        .append("};\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        write(genSrc.resolve(pkg.replace('.', '/') + "/R.java"), src.append("}\n").toString());
    }

    static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

    static void write(Path f, String s) throws IOException {
        Files.createDirectories(f.getParent());
        Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent directories.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}

// Stand-in for ARouter's route loading (com.alibaba.android.arouter.core): instead of reading the
// route classes that arouter-compiler generates into an APK's dex files, this finds the classes that
// refer to the router's annotations by reading the class files of every class path entry
// (directories and jars, with the jars' manifest Class-Path followed).
package com.alibaba.android.arouter.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ClassPathScanner {
    /** Every class carrying one of the router's annotations names its type in the constant pool. */
    private static final byte[] MARK =
            "Lcom/alibaba/android/arouter/facade/annotation/".getBytes(StandardCharsets.UTF_8);

    /**
     * Found class names per scanned jar (path, size and time) are kept for the next init in the
     * system properties under this prefix: they outlive this class, which every Robolectric sandbox
     * loads anew.
     */
    private static final String CACHE_PREFIX = "com.alibaba.android.arouter.scanned:";

    private ClassPathScanner() {
    }

    /**
     * The names of the classes on the class path (as the loader and the JVM see it) whose class
     * file mentions an ARouter annotation type.
     */
    public static List<String> findAnnotatedClassNames(ClassLoader loader) {
        List<String> names = new ArrayList<>();
        for (File entry : classPathEntries(loader)) {
            names.addAll(scan(entry));
        }
        return names;
    }

    private static Set<File> classPathEntries(ClassLoader loader) {
        Set<File> entries = new LinkedHashSet<>();
        Deque<File> todo = new ArrayDeque<>();
        for (String key : new String[]{"java.class.path", "surefire.test.class.path"}) {
            String value = System.getProperty(key);
            if (value == null) continue;
            for (String part : value.split(File.pathSeparator)) {
                if (!part.isEmpty()) todo.add(new File(part));
            }
        }
        for (ClassLoader l = loader; l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) l).getURLs()) {
                    File f = toFile(url);
                    if (f != null) todo.add(f);
                }
            }
        }
        while (!todo.isEmpty()) {
            File f = todo.poll();
            try {
                f = f.getCanonicalFile();
            } catch (IOException e) {
                f = f.getAbsoluteFile();
            }
            if (!f.exists() || !entries.add(f)) continue;
            if (f.isFile()) todo.addAll(manifestClassPath(f));
        }
        return entries;
    }

    private static File toFile(URL url) {
        if (!"file".equals(url.getProtocol())) return null;
        try {
            return new File(URLDecoder.decode(url.getPath(), "UTF-8"));
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The entries a jar's manifest adds (surefire's and IDEs' class-path-only jars). */
    private static List<File> manifestClassPath(File jar) {
        List<File> out = new ArrayList<>();
        try (JarFile jf = new JarFile(jar)) {
            Manifest mf = jf.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return out;
            for (String part : cp.trim().split("\\s+")) {
                if (part.isEmpty()) continue;
                try {
                    URL url = new URL(jar.getParentFile().toURI().toURL(), part);
                    File f = toFile(url);
                    if (f != null) out.add(f);
                } catch (IOException e) {
                    // not a usable entry
                }
            }
        } catch (IOException e) {
            // not a jar
        }
        return out;
    }

    private static List<String> scan(File entry) {
        boolean jar = !entry.isDirectory();
        String key = CACHE_PREFIX + entry.getPath() + "|" + entry.length() + "|" + entry.lastModified();
        if (jar) {
            String cached = System.getProperty(key);
            if (cached != null) {
                return cached.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(cached.split(","));
            }
        }
        List<String> found = new ArrayList<>();
        try {
            if (jar) {
                scanJar(entry, found);
            } else {
                scanDir(entry, "", found);
            }
        } catch (IOException e) {
            // unreadable entry: nothing routed in it
        }
        if (jar) {
            // a directory's own time does not follow changes deeper down, so only jars are kept
            System.setProperty(key, String.join(",", found));
        }
        return found;
    }

    private static void scanDir(File dir, String prefix, List<String> found) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                scanDir(child, name + "/", found);
            } else if (isClassFile(name)) {
                try (InputStream in = new FileInputStream(child)) {
                    if (mentionsMark(in)) found.add(className(name));
                }
            }
        }
    }

    private static void scanJar(File jar, List<String> found) throws IOException {
        // ZipFile rather than JarFile: no signature checks while reading
        try (ZipFile jf = new ZipFile(jar)) {
            Enumeration<? extends ZipEntry> e = jf.entries();
            while (e.hasMoreElements()) {
                ZipEntry ze = e.nextElement();
                String name = ze.getName();
                if (ze.isDirectory() || !isClassFile(name) || name.startsWith("META-INF/")) continue;
                try (InputStream in = jf.getInputStream(ze)) {
                    if (mentionsMark(in)) found.add(className(name));
                }
            }
        }
    }

    private static boolean isClassFile(String name) {
        return name.endsWith(".class") && !name.endsWith("module-info.class")
                && !name.endsWith("package-info.class");
    }

    private static String className(String entryName) {
        return entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.');
    }

    private static boolean mentionsMark(InputStream in) throws IOException {
        byte[] bytes = readAll(in);
        outer:
        for (int i = 0, last = bytes.length - MARK.length; i <= last; i++) {
            if (bytes[i] != MARK[0]) continue;
            for (int j = 1; j < MARK.length; j++) {
                if (bytes[i + j] != MARK[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Walks every compiled class under target/classes, skips the R classes themselves, and scans each
 * method's field instructions for owners shaped like an R inner class. For each R class it records
 * the field names read, and for each field one class that reads it. It then loads each such R
 * class, collects its declared field names, and lists every read field that is absent there, with
 * its reader. The count is printed, and the test fails unless nothing is missing.
 */
package com.renmetro.fodmap;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.objectweb.asm.*;

/**
 * Static check (ASM, which Robolectric brings): every R field that a class in target/classes reads (the
 * app's and every AAR's code) exists in the R classes aapt generated. prepare-android.sh rewrites AAR
 * resources; a field lost that way would only fail as NoSuchFieldError when its code path runs.
 */
public class RFieldsTest {
    @Test
    public void everyRFieldReadByCompiledCodeExists() throws IOException {
        Path root = Paths.get("target/classes");
        Map<String, Set<String>> used = new TreeMap<>();          // R class -> fields read
        Map<String, String> reader = new HashMap<>();             // R class.field -> one class that reads it
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path p : files) {
            // The internal name, e.g. com/renmetro/fodmap/R$id from
            // com/renmetro/fodmap/R$id.class, so R and its inner classes match and are skipped;
            // their own code would otherwise count as reads of themselves.
            String self = root.relativize(p).toString().replace(".class", "");
            if (self.matches(".*/R(\\$.*)?")) continue;
            try (InputStream in = Files.newInputStream(p)) {
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override public MethodVisitor visitMethod(int a, String n, String d, String s, String[] e) {
                        return new MethodVisitor(Opcodes.ASM9) {
                            @Override public void visitFieldInsn(int op, String owner, String name, String desc) {
                                // Any field instruction counts; the owner must end in R$ followed
                                // only by lowercase letters, so R$string or R$styleable match
                                // while R itself does not.
                                if (owner.matches(".*/R\\$[a-z]+")) {
                                    used.computeIfAbsent(owner, k -> new TreeSet<>()).add(name);
                                    // putIfAbsent keeps the first reader met in walk order, enough
                                    // to point at one class to look at.
                                    reader.putIfAbsent(owner + "." + name, self);
                                }
                            }
                        };
                    }
                }, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
        }
        List<String> missing = new ArrayList<>();
        int checked = 0;
        for (Map.Entry<String, Set<String>> e : used.entrySet()) {
            Path rc = root.resolve(e.getKey() + ".class");
            Set<String> have = new HashSet<>();
            // A missing R class leaves have empty, so every field read from it is reported.
            if (Files.exists(rc)) {
                try (InputStream in = Files.newInputStream(rc)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override public FieldVisitor visitField(int a, String n, String d, String s, Object v) {
                            have.add(n);
                            return null;
                        }
                    }, 0);
                }
            }
            for (String f : e.getValue()) {
                checked++;
                // checked counts distinct class and field pairs, since the TreeSet holds each name
                // once.
                if (!have.contains(f)) missing.add(e.getKey() + "." + f + " (read by " + reader.get(e.getKey() + "." + f) + ")");
            }
        }
        System.out.println(checked + " R fields read by " + files.size() + " classes; missing: " + missing);
        assertEquals(Collections.emptyList(), missing);
    }
}

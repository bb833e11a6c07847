/*
 * Scans the app's sources copied under target/src-main and loads each file's class. For every
 * concrete Activity that the sources mention, as X.class or by its full quoted name, it asks the
 * package manager for the manifest entry. All source text is joined first, so a mention in any
 * file counts. Activities the package manager cannot find are collected and reported together in
 * one assertion.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

    /**
     * Every activity of the build that the sources start (named as {@code X.class} or by its full
     * name) is declared in the manifest, so the package manager finds it as a device's would.
     */
    @Test
    public void everyActivityTheAppStartsIsDeclared() throws Exception {
        // The path is relative to the test's working directory, and the folders under it must
        // mirror the packages, because class names are derived from the file paths.
        Path sources = Paths.get("target/src-main");
        List<Path> files;
        try (Stream<Path> walk = Files.walk(sources)) {
            files = walk.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        StringBuilder text = new StringBuilder();
        for (Path file : files) {
            text.append(read(file));
        }
        Application app = RuntimeEnvironment.getApplication();
        List<String> undeclared = new ArrayList<>();
        for (Path file : files) {
            // Turns a file path into a class name, e.g. a/b/Home.kt becomes a.b.Home.
            String name = sources.relativize(file).toString().replaceAll("\\.(java|kt)$", "").replace('/', '.');
            Class<?> type;
            try {
                // Passing false loads the class without running its static initialisers, so
                // inspecting a type does not run app code.
                type = Class.forName(name, false, getClass().getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue; // a Kotlin file of functions only
            }
            String simple = type.getSimpleName();
            // The match is plain text over every file, including the class's own file, so any
            // occurrence counts as a start.
            boolean started = text.indexOf(simple + ".class") >= 0 || text.indexOf("\"" + name + "\"") >= 0;
            // Abstract activities are skipped because they cannot be started on their own.
            if (started && Activity.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                try {
                    // Flags 0 asks for no extra data; only whether the lookup throws matters.
                    app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    undeclared.add(name);
                }
            }
        }
        assertTrue("not declared: " + undeclared, undeclared.isEmpty());
    }

    /**
     * Reads with the platform default charset and rethrows any read error unchecked, so the
     * caller's loop needs no try block.
     */
    private static String read(Path file) {
        try {
            return new String(Files.readAllBytes(file));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

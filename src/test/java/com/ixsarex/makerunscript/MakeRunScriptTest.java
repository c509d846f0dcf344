/*
 * Checks the make-run-script Ant task end to end by loading the test build file into a fresh Ant
 * project and running one of its targets, with the output directory pointed at a per-test
 * temporary folder. Each test then compares the script text written there against the expected
 * command, and one test also runs the shell script. The failure test runs several targets in turn
 * and expects each one to stop the build with a known message.
 */
package com.ixsarex.makerunscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the task the way Ant does: the test build file is parsed by Ant and its targets run.
 */
public class MakeRunScriptTest {

    /**
     * Format template with four slots: opening quote, directory separator, classpath separator and
     * closing quote. The absolute jar outside the basedir keeps its forward slashes in both the
     * Unix and the Windows form.
     */
    private static final String SAYHI = " -Xmx64m -classpath %starget%sclasses%s/outside/lib/x.jar%s"
            + " com.ixsarex.makerunscript.samplemains.SayHi hello";
    /**
     * Filled with ', / and : this gives "... -classpath 'target/classes:/outside/lib/x.jar'
     * com.ixsarex.makerunscript.samplemains.SayHi hello" after the shebang line and a blank line.
     */
    private static final String NIX_SAYHI = "#!/bin/sh\n\njava" + String.format(SAYHI, "'", "/", ":", "'");

    @Rule
    public TemporaryFolder out = new TemporaryFolder();

    private Project run(String target) throws Exception {
        Project project = new Project();
        project.init();
        // Set before the build file is parsed so that ${out} in it resolves to the temporary
        // folder. As a user property, the build file cannot override it.
        project.setUserProperty("out", out.getRoot().getAbsolutePath());
        ProjectHelper.configureProject(project,
                new File(getClass().getResource("/makerunscript-test.xml").toURI()));
        // A failing target throws BuildException out of here, which the last test relies on.
        project.executeTarget(target);
        return project;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(out.getRoot(), name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void nixScriptIsRelativeAndRunsSayHi() throws Exception {
        Project project = run("scripts");
        assertEquals(NIX_SAYHI, read("run.sh"));

        // Runs from the project basedir so the relative target/classes entry resolves. Stderr is
        // merged into the same file so any JVM error appears in the failed comparison.
        Process sh = new ProcessBuilder("sh", new File(out.getRoot(), "run.sh").getPath())
                .directory(project.getBaseDir()).redirectErrorStream(true)
                .redirectOutput(new File(out.getRoot(), "printed")).start();
        // Needs an sh on the host and the compiled SayHi class under target/classes.
        assertEquals(0, sh.waitFor());
        assertEquals("Hi!\n", read("printed"));
    }

    @Test
    public void windowsBatchFileUsesBackslashesAndSemicolons() throws Exception {
        run("scripts");
        assertEquals("java" + String.format(SAYHI, "\"", "\\", ";", "\""), read("run.bat"));
    }

    @Test
    public void jarPathIsRelativeToTheTaskBasedir() throws Exception {
        run("jar");
        assertEquals("#!/bin/sh\n\njava -jar 'my lib/app.jar'", read("jar.sh"));
        assertEquals("java -jar \"my lib\\app.jar\"", read("jar.bat"));
    }

    @Test
    public void secondClassNameWritesTheSameScript() throws Exception {
        run("alias");
        assertEquals(NIX_SAYHI, read("alias.sh"));
    }

    @Test
    public void missingOrWrongSettingsFailTheBuild() throws Exception {
        String[][] cases = {
            {"no-scriptfile", "You must define at least one scriptfile nested element."},
            {"no-java", "You must define exactly one java nested element."},
            {"blank-os", "The scriptfile nested element must have an os attribute."},
            {"no-file", "The scriptfile nested element must have a file attribute."},
            {"unknown-os", "Invalid OS found.  One of \"windows\" or \"*nix\" expected.  Found \"mac\"."},
        };
        for (String[] c : cases) {
            try {
                run(c[0]);
                fail(c[0] + " should fail the build");
            } catch (BuildException e) {
                // A prefix match allows the message to carry more text after the expected part.
                // The actual message goes into the assertion text for diagnosis.
                assertTrue(c[0] + ": " + e.getMessage(), e.getMessage().startsWith(c[1]));
            }
        }
    }
}

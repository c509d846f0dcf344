/*
 * Tests the rules the scripts depend on directly against the real classes: relativising paths
 * against the basedir, converting separators for each platform, and picking a writer by exact OS
 * name. The paths are plain strings under a fixed base.
 */
package com.ixsarex.makerunscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixsarex.makerunscript.pathconverters.NixPathConverter;
import com.ixsarex.makerunscript.pathconverters.WindowsPathConverter;
import com.ixsarex.makerunscript.util.RelativePathUtils;
import com.ixsarex.makerunscript.writers.NixScriptWriter;
import com.ixsarex.makerunscript.writers.ScriptWriterFactory;
import com.ixsarex.makerunscript.writers.WindowsScriptWriter;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.junit.Test;

/**
 * The rules the task's jobs rest on, through the real classes.
 */
public class RulesTest {

    private static final File PROJ = new File("/proj");

    @Test
    public void onlyPathsUnderBasedirBecomeRelative() {
        assertEquals("lib/a.jar", RelativePathUtils.relativePathIfUnderCWD("/proj/lib/a.jar", PROJ));
        // "/proj2/x" starts with "/proj" as a string but is not inside it, so it must stay
        // absolute.
        assertEquals("/proj2/x", RelativePathUtils.relativePathIfUnderCWD("/proj2/x", PROJ));
    }

    @Test
    public void convertersFixSeparatorsButKeepAbsolutePaths() {
        assertEquals("lib/a.jar", new NixPathConverter().convertPath("lib\\a.jar", PROJ));
        assertEquals("lib\\a.jar", new WindowsPathConverter().convertPath("/proj/lib/a.jar", PROJ));
        // A path outside the base comes back unchanged, forward slashes included, which matches
        // the /outside jar in the batch-file expectation.
        assertEquals("/other/a.jar", new WindowsPathConverter().convertPath("/other/a.jar", PROJ));
        // An empty classpath gives an empty string, not a stray separator.
        assertEquals("", new NixPathConverter().convertClassPath(new String[0], PROJ));
    }

    @Test
    public void writerNamesAreExactAndCaseSensitive() {
        assertTrue(ScriptWriterFactory.getWriter("windows") instanceof WindowsScriptWriter);
        assertTrue(ScriptWriterFactory.getWriter("*nix") instanceof NixScriptWriter);
        // The names differ only by case or a missing "*". The list also includes null, and each
        // one must raise BuildException rather than any other exception.
        for (String os : new String[] {"Windows", "nix", null}) {
            try {
                ScriptWriterFactory.getWriter(os);
                fail(os + " should not name a writer");
            } catch (BuildException expected) {
            }
        }
    }
}

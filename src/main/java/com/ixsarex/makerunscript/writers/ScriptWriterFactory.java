package com.ixsarex.makerunscript.writers;

import org.apache.tools.ant.BuildException;

/**
 * This class returns ScriptWriter objects that will write scripts for
 * particular OS'.  Pass in the OS you would like to get a ScriptWriter
 * for. Accepted strings include: "windows" and "*nix".
 */
public class ScriptWriterFactory {

    private ScriptWriterFactory() {
    }

    /**
     * Matching is exact and case-sensitive. Anything other than "windows" or "*nix", including
     * null, throws BuildException.
     */
    public static ScriptWriter getWriter(String os) {
        if ("windows".equals(os)) {
            return new WindowsScriptWriter();
        }
        if ("*nix".equals(os)) {
            return new NixScriptWriter();
        }
        throw new BuildException("Invalid OS found.  One of \"windows\" or \"*nix\" expected.  Found \"" + os + "\".");
    }

}

/*
 * Supplies the sh-specific pieces that ScriptWriter assembles: a shebang header, an empty footer,
 * and a single-quoted classpath and jar path built by NixPathConverter against basedir.
 */
package com.ixsarex.makerunscript.writers;

import com.ixsarex.makerunscript.pathconverters.NixPathConverter;

import java.io.File;

import org.apache.tools.ant.taskdefs.Java;

/**
 * This class generates a *nix run script to run a java process.
 * 
 */
public class NixScriptWriter extends ScriptWriter {

    String generateHeader(Java java, File basedir) {
        return "#!/bin/sh\n\n";
    }

    String generateFooter(Java java, File basedir) {
        return "";
    }

    String generateClasspath(Java java, File basedir) {
        // Quoting keeps spaces inside entries from splitting the argument, e.g.
        // 'lib/a.jar:/opt/b.jar'.
        return quote(new NixPathConverter().convertClassPath(java.getCommandLine().getClasspath().list(), basedir));
    }

    String generateJarPath(Java java, File basedir) {
        return quote(new NixPathConverter().convertPath(java.getCommandLine().getJavaCommand().getExecutable(), basedir));
    }

    private String quote(String s) {
        return "'" + s + "'";
    }
}

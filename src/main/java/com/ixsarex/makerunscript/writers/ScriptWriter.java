package com.ixsarex.makerunscript.writers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.Writer;

import org.apache.tools.ant.taskdefs.Java;

/**
 * This is the parent class for OS-specific script writers.  This handles
 * much of the basic logic for writing scripts.
 *
 */
public abstract class ScriptWriter {

    /**
     * Write the script to a writer.
     * @param destination The Writer to write the script to
     * @param java The Java object to grab the commandline elements from
     * @throws IOException
     */
    public void write(Writer destination, Java java, File basedir) throws IOException {

        // Closing this wrapper in the finally block also closes destination.
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(destination);

            // Element 0 is the executable Ant resolved. It is replaced by plain "java", so the
            // script uses whatever java is on the PATH.
            String[] commandLine = java.getCommandLine().getCommandline();

            out.write(generateHeader(java, basedir));
            out.write("java");

            for (int i = 1; i < commandLine.length; i++) {
                out.write(" ");
                out.write(commandLine[i]);
                // The raw classpath value that follows is skipped and regenerated as target-OS
                // paths relative to basedir.
                if (commandLine[i].equals("-classpath")) {
                    i++;
                    out.write(" ");
                    out.write(generateClasspath(java, basedir));
                }
                // Likewise, the jar argument is replaced by the converted jar path.
                if (commandLine[i].equals("-jar")) {
                    i++;
                    out.write(" ");
                    out.write(generateJarPath(java, basedir));
                }
            }

            out.write(generateFooter(java, basedir));

        } finally {
            if (out != null) out.close();
        }

    }

    /**
     * Do any work before any commands are executed. For example, write comments or script
     * variables.
     */
    abstract String generateHeader(Java java, File basedir);

    /**
     * Do any work after command execution.  For example, write program exit codes.
     */
    abstract String generateFooter(Java java, File basedir);

    /**
     * Generate the classpath portion of the commandline as a string
     * @param java The Java object to generate the classpath from
     * @return A string representation of the classpath.
     */
    abstract String generateClasspath(Java java, File basedir);

    /**
     * Generate the jar path portion of the commandline as a string
     * @param java The Java object to generate the jar path from
     * @return A string representation of the jar path.
     */
    abstract String generateJarPath(Java java, File basedir);


}

/*
 * Builds a temporary copy of the program's folder layout, writes an edited config.txt into it and
 * runs KonfigurationAbgeschaltet in a new JVM with that folder as working directory. The test
 * passes only if that JUnit run exits with 0. The child's combined output becomes the assertion
 * message.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/**
 * Job 2: config.txt schaltet Werkzeuge, den Kalibrierungshinweis und Werte ab. Das Programm liest
 * config.txt beim Start aus seinem Startverzeichnis; deshalb startet dieser Test ein zweites
 * Programm in einem eigenen Verzeichnis und lässt dort KonfigurationAbgeschaltet laufen.
 */
public class KonfigurationTest {

  /**
   * Resolves the class path entry that holds the class, a folder or a jar, from its code source.
   */
  static String ort(Class<?> c) throws Exception {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }

  @Test
  public void abgeschalteteEintraegeWirkenImProgramm() throws Exception {
    // The parent of the working directory is the program folder that holds images and config.txt,
    // and bildsequenzen lies one level above it.
    File deve = new File("").getAbsoluteFile().getParentFile();
    Path wurzel = Files.createTempDirectory("deve");
    // The child works in DeVe/class, so images and config.txt are one level up and bildsequenzen
    // two levels up, as in the real layout. The links need a file system that allows symbolic
    // links.
    Path ordner = Files.createDirectories(wurzel.resolve("DeVe/class"));
    Files.createSymbolicLink(wurzel.resolve("DeVe/images"), new File(deve, "images").toPath());
    Files.createSymbolicLink(wurzel.resolve("bildsequenzen"),
                             new File(deve.getParentFile(), "bildsequenzen").toPath());
    String config = new String(Files.readAllBytes(new File(deve, "config.txt").toPath()), "UTF-8");
    for (String name : new String[] {"Kalibrierung", "Quadrate", "Berechnungen von Abst",
                                     "Geschwindigkeitsberechnungen"}) {
      // Turning "1 = name" into "0 = name" disables the entry. Names not found in this form stay
      // unchanged without error.
      config = config.replace("1 = " + name, "0 = " + name);
    }
    // The removal matches only a line that ends with \n, so config.txt must use LF line endings.
    config = config.replace("1 = Rechtecke\n", ""); // ein fehlender Eintrag bleibt eingeschaltet
    Files.write(wurzel.resolve("DeVe/config.txt"), config.getBytes("UTF-8"));

    // The child needs the program classes, the test classes, JUnit and Hamcrest on its class path.
    String cp = String.join(File.pathSeparator, ort(DeVe.class), ort(KonfigurationTest.class),
                            ort(Test.class), ort(org.hamcrest.Matcher.class));
    // Uses the same Java installation as the running test.
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
                                   "org.junit.runner.JUnitCore", "KonfigurationAbgeschaltet")
      .directory(ordner.toFile()).redirectErrorStream(true).start();
    // The output is read to the end before waitFor, so the child cannot block on a full pipe.
    String ausgabe = new String(p.getInputStream().readAllBytes(), "UTF-8");
    assertEquals(ausgabe, 0, p.waitFor());
  }
}

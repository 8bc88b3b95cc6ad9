/*
 * Drives the running program through loading image sequences and checks what it reports about
 * them. bildfolge writes numbered JPEG copies of one blank image into a fresh temporary folder.
 * waehleEigeneBildfolge then walks the load dialog, the switch to an own sequence and the AWT file
 * chooser, and returns the dialog that follows. Each test first selects the tool "x" and confirms
 * its hints, because all tests share the one program instance that Bedienung starts. The tests
 * then check the step-size dialog, the frame list in the status panel and the info text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Jobs 21 bis 23: eigene Bildfolge, Beispielfilme, Film-Info. */
public class FilmTest {

  /** Legt eine Bildfolge praefix001.jpg bis praefix<anzahl>.jpg als Kopien eines Bildes an. */
  static File bildfolge(String praefix, int breite, int hoehe, int anzahl) throws Exception {
    // Each call gets its own new temporary folder, so files from earlier tests or runs cannot add
    // to the count the program reports.
    File ordner = Files.createTempDirectory(praefix).toFile();
    File erstes = new File(ordner, praefix + "001.jpg");
    // Only the first file is encoded: a black image of the given size, since a new TYPE_INT_RGB
    // image starts at zero. The other frames are byte copies, so the frames differ only in name.
    ImageIO.write(new BufferedImage(breite, hoehe, BufferedImage.TYPE_INT_RGB), "jpg", erstes);
    for (int i = 2; i <= anzahl; i++) {
      // %03d pads to three digits, so for 600 files the names run from img002.jpg to img600.jpg; a
      // count above 999 would give four-digit names.
      Files.copy(erstes.toPath(), new File(ordner, String.format("%s%03d.jpg", praefix, i)).toPath());
    }
    // The first file is returned because the file chooser is answered with it.
    return erstes;
  }

  static Dialog waehleEigeneBildfolge(File erstes) {
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    // The load dialog offers sample films; the button whose text or tooltip begins with this
    // phrase switches to picking an own sequence.
    Bedienung.druecke(Bedienung.dialog(), "Klicken Sie hier, um eine andere");
    // The next modal dialog must be the AWT file chooser, otherwise the cast fails.
    FileDialog fd = (FileDialog) Bedienung.dialog();
    // Hiding a modal FileDialog ends its blocking show call as if a file had been picked.
    // Directory and name must therefore be set before setVisible(false).
    Bedienung.tue(() -> {
      fd.setDirectory(erstes.getParent() + File.separator);
      fd.setFile(erstes.getName());
      fd.setVisible(false);
    });
    // The program reads the sequence and opens its next modal dialog, which the tests inspect.
    return Bedienung.dialog();
  }

  @Test
  public void eigeneBildfolgeMitSchrittweiteUndInfo() throws Exception {
    // 600 frames divide evenly by the step 3 chosen below.
    File erstes = bildfolge("img", 64, 48, 600);
    Bedienung.werkzeug("x");
    Dialog d = waehleEigeneBildfolge(erstes);
    assertEquals("Schrittweite", d.getTitle());
    assertTrue(Bedienung.text(d).contains("besteht aus 600 Bildern"));
    Bedienung.waehle(d, "3");
    Bedienung.druecke(d, "OK");
    // jede dritte Datei: 200 Bilder
    assertEquals(200, StatusPanel.cbBildnummerEintraege.getItemCount());
    // The tool's own frame count must agree with the status panel list.
    assertEquals(200, ((Comp_X) DeVe.akt_comp).int_GesamtzahlBilder);

    Bedienung.druecke(Bedienung.starte(), "Info");
    String info = Bedienung.antworte("OK");
    assertTrue(info, info.contains(erstes.getAbsolutePath()));
    assertTrue(info, info.contains(new File(erstes.getParentFile(), "img600.jpg").getAbsolutePath()));
    // (?s) lets . cross line breaks, and \s* allows any padding between the label and the number.
    assertTrue(info, info.matches("(?s).*Anzahl der Bilder: \\s*200\\s.*"));
    assertTrue(info, info.contains("64 x 48"));
    assertTrue(info, info.matches("(?s).*Schrittweite der Analyse \\s*3\\s.*"));
  }

  @Test
  public void grosseBilderSchlagenDieSpeicherschonendeSchrittweiteVor() throws Exception {
    // The product is 1920 x 1080 x 3 x 350 = 2,177,280,000, just above Integer.MAX_VALUE of
    // 2,147,483,647.
    File erstes = bildfolge("hd", 1920, 1080, 350);
    Bedienung.werkzeug("x");
    Dialog d = waehleEigeneBildfolge(erstes);
    // 1920 x 1080 x 3 x 350 Byte liegen über dem int-Bereich und weit über dem Speicherrahmen.
    assertEquals("Achtung!", d.getTitle());
    String text = Bedienung.text(d);
    assertTrue(text, text.contains("\"48\" ist bereits die optimale Schrittweite"));
    // The cancel label is read from UIManager because JOptionPane takes its button texts from
    // there and they change with the locale.
    Bedienung.druecke(d, javax.swing.UIManager.getString("OptionPane.cancelButtonText"));
    // Even after Cancel the list holds 8 entries: 8 = ceil(350 / 48), the count a step of 48 gives
    // for 350 frames.
    assertEquals(8, StatusPanel.cbBildnummerEintraege.getItemCount());
  }

  @Test
  public void beispielfilmUndOkOhneAuswahl() {
    Bedienung.werkzeug("x");
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    // Film 03 is one of the bundled samples; its files lie in a Film03 folder, as the file name
    // check below shows.
    Bedienung.druecke(Bedienung.dialog(), "Film 03");
    Bedienung.antworte("OK"); // Schrittweite 1
    assertEquals(5, StatusPanel.cbBildnummerEintraege.getItemCount());
    assertTrue(DeVe.ersterName.endsWith("Film03" + File.separator + "Film03-001.jpg"));
    assertTrue(Optionsleiste.taVersuchsbeschreibung.getText()
               .contains("Auskristallisation einer 1-molaren CuSO4"));

    // One recorded point gives measurement text to compare after the second load attempt.
    Bedienung.klicke(100, 100);
    String messwerte = Optionsleiste.virtualEditor.getText();
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    // OK with no film chosen closes the dialog without loading, so the first file name and the
    // recorded values stay as they were.
    Bedienung.druecke(Bedienung.dialog(), "OK");
    assertEquals(null, Bedienung.offenerDialog());
    assertTrue(DeVe.ersterName.endsWith("Film03-001.jpg"));
    assertEquals(messwerte, Optionsleiste.virtualEditor.getText());
    assertTrue(messwerte.contains("100"));
  }
}

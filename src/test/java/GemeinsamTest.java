/*
 * Exercises features shared by all tools, using the tool "x": frame navigation and playback,
 * showing and exporting the measurement text, comments, deleting with a confirmation, the
 * appearance dialog and collapsing sections. bild reads the current frame index from the active
 * tool. warteBisWiedergabeSteht polls until playback has ended. speichereUnter answers the export
 * file chooser the same way FilmTest answers the load chooser. Every test runs against the single
 * shared program instance, so each one starts by selecting its tool again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Jobs 20 und 24 bis 29 mit dem Werkzeug "x": Wiedergabe, Messwerte, Kommentare, Löschen. */
public class GemeinsamTest {

  /**
   * The frame index is zero-based; the status panel shows it plus one.
   */
  static int bild() {
    return ((Comp_X) DeVe.akt_comp).bildnummer;
  }

  static void knopf(String tooltip) {
    Bedienung.druecke(Bedienung.starte(), tooltip);
  }

  /** Wartet, bis die Wiedergabe steht und "Abspielen" wieder bereit ist. */
  static void warteBisWiedergabeSteht() {
    javax.swing.AbstractButton start = Bedienung.knopf(Bedienung.starte(), "spielt den Film");
    // Polls up to 500 rounds of 20 ms, about 10 s, while field t is set or the play button is
    // still disabled. The asserts below then fail if either condition persists.
    for (int i = 0; i < 500 && (Bedienung.feld(DeVe.akt_comp, "t") != null || !start.isEnabled());
         i++) {
      Bedienung.schlafe(20);
    }
    assertEquals(null, Bedienung.feld(DeVe.akt_comp, "t"));
    assertTrue(start.isEnabled());
  }

  /**
   * Hiding the modal chooser after setting directory and name ends its blocking show call, so the
   * program writes to that file.
   */
  static void speichereUnter(File datei) {
    Bedienung.bediene("Messwerte exportieren");
    FileDialog fd = (FileDialog) Bedienung.dialog();
    Bedienung.tue(() -> {
      fd.setDirectory(datei.getParent() + File.separator);
      fd.setFile(datei.getName());
      fd.setVisible(false);
    });
  }

  @Test
  public void wiedergabeUndNavigation() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    knopf("zeigt das letzte Bild");
    // Index 9 is the last of 10 frames, while the box shows "10".
    assertEquals(9, bild());
    assertEquals("10", StatusPanel.cbBildnummerEintraege.getSelectedItem());
    knopf("zeigt das erste Bild");
    knopf("zeigt das nächste Bild");
    knopf("zeigt das nächste Bild");
    knopf("zeigt das vorherige Bild");
    assertEquals(1, bild());
    Bedienung.tue(() -> StatusPanel.cbBildnummerEintraege.setSelectedIndex(4));
    assertEquals(4, bild());

    for (java.awt.Component k : Bedienung.alle(Bedienung.starte())) {
      // waehle would pick only the first combo box, so this box is found by its current value 16,7
      // instead.
      if (k instanceof javax.swing.JComboBox && "16,7".equals(((javax.swing.JComboBox<?>) k).getSelectedItem())) {
        Bedienung.tue(() -> ((javax.swing.JComboBox<?>) k).setSelectedItem("40"));
      }
    }
    assertEquals(25, Bedienung.feld(DeVe.akt_comp, "newDelay"));
    knopf("spielt den Film");
    warteBisWiedergabeSteht();
    assertEquals(9, bild());

    knopf("spielt den Film"); // vom letzten Bild aus in der Schleife
    long ende = System.currentTimeMillis() + 10000;
    // Loops while playback is still on frame 9 or past 5, so it exits once the film has wrapped
    // round to frames 0 to 5.
    while (bild() == 9 || bild() > 5) {
      assertTrue(System.currentTimeMillis() < ende);
      Bedienung.schlafe(5);
    }
    knopf("unterbricht die Wiedergabe des Films und zeigt");
    warteBisWiedergabeSteht();
    assertEquals(0, bild());
    knopf("spielt den Film");
    knopf("unterbricht die Wiedergabe des Films");
    warteBisWiedergabeSteht();
    int angehalten = bild();
    // Sleeping 200 ms and reading again checks that the frame does not advance after the pause.
    Bedienung.schlafe(200);
    assertEquals(angehalten, bild());

    knopf("zeigt das erste Bild");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(110, 110);
    knopf("zeigt das erste Bild");
    // After the two clicks, the next frame to analyse is index 2, one past the two frames the
    // clicks were made on.
    knopf("zeigt das nächste zu analysierende Bild");
    assertEquals(2, bild());
  }

  @Test
  public void messwerteAnzeigenUndExportieren() throws Exception {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(130, 140);
    String text = Optionsleiste.virtualEditor.getText();
    Bedienung.bediene("Messwerte anzeigen");
    assertTrue(Bedienung.antworte("OK").contains(text));

    File datei = new File(Files.createTempDirectory("export").toFile(), "werte.txt");
    speichereUnter(datei);
    // The file must hold exactly the editor text plus the platform line separator, read back as
    // UTF-8.
    assertEquals(text + System.lineSeparator(),
                 new String(Files.readAllBytes(datei.toPath()), "UTF-8"));

    // The folder "fehlt" does not exist inside the new temporary folder, so writing fails and an
    // error message appears.
    speichereUnter(new File(datei.getParentFile(), "fehlt/werte.txt"));
    assertTrue(Bedienung.antworte("OK").contains("File konnte nicht erzeugt werden"));
  }

  @Test
  public void kommentarUndAbbrechen() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    Bedienung.klicke(100, 100);
    Bedienung.bediene("Kommentar hinzufügen");
    Dialog d = Bedienung.dialog();
    Bedienung.tippe(d, "Eins");
    Bedienung.druecke(d, "OK");
    knopf("zeigt das vorherige Bild");
    Bedienung.bediene("Kommentar hinzufügen");
    d = Bedienung.dialog();
    Bedienung.tippe(d, "anders");
    // Cancel must discard the typed text and must not store a literal null, which the last
    // assertion checks.
    Bedienung.druecke(d, "Abbrechen");
    String text = Optionsleiste.virtualEditor.getText();
    assertTrue(text, text.contains(" 1\t0\t100\t463\t\t\t\t\n"));
    assertTrue(text, text.contains("Eins"));
    // Equal first and last positions mean "Eins" appears exactly once.
    assertEquals(text, text.indexOf("Eins"), text.lastIndexOf("Eins"));
    assertFalse(text, text.contains("anders") || text.contains("null"));
  }

  @Test
  public void alleLoeschenMitRueckfrage() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(130, 140);
    Bedienung.bediene("Alle löschen");
    assertTrue(Bedienung.antworte("Nein").contains("Sind Sie sicher"));
    // After "Nein" both recorded points are still listed.
    assertEquals("1\n2\n", Optionsleiste.s1.getText());
    Bedienung.bediene("Alle löschen");
    Bedienung.antworte("Ja");
    assertEquals("", Optionsleiste.s1.getText());
    // "Ja" clears the list and returns to frame 0.
    assertEquals(0, bild());
    assertFalse(Optionsleiste.virtualEditor.getText().contains("\t100\t463"));
  }

  @Test
  public void aussehenAbbrechenUndUebernehmen() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    int laenge = Optionsleiste.selectedLength;
    Bedienung.bediene("Aussehen verändern...");
    Dialog zu = Bedienung.dialog();
    // Closing the window through WINDOW_CLOSING must act like a cancel and leave the length
    // setting unchanged.
    Bedienung.tue(() -> zu.dispatchEvent(new WindowEvent(zu, WindowEvent.WINDOW_CLOSING)));
    assertEquals(laenge, Optionsleiste.selectedLength);

    Bedienung.bediene("Aussehen verändern...");
    Dialog d = Bedienung.dialog();
    Bedienung.kreuze(d, " 3 ", 0);
    Bedienung.druecke(d, "Abbrechen");
    // Cancel keeps the fields at their earlier values d = 2 and a = 1, although " 3 " was ticked.
    assertEquals(2, Bedienung.feld(DeVe.akt_comp, "d"));
    assertEquals(1, Bedienung.feld(DeVe.akt_comp, "a"));

    Bedienung.bediene("Aussehen verändern...");
    d = Bedienung.dialog();
    Bedienung.kreuze(d, " + (Kreuze) ", 0);
    Bedienung.kreuze(d, " 3 ", 0);
    Bedienung.kreuze(d, "hell", 0);
    // Only OK applies the three ticked boxes, giving d = 3, a = 2 and f = 1.
    Bedienung.druecke(d, "OK");
    assertEquals(3, Bedienung.feld(DeVe.akt_comp, "d"));
    assertEquals(2, Bedienung.feld(DeVe.akt_comp, "a"));
    assertEquals(1, Bedienung.feld(DeVe.akt_comp, "f"));
  }

  @Test
  public void abschnitteAusblendenUndAnzeigen() {
    Bedienung.starte();
    knopf("Klicken Sie hier, um die Messwerte auszublenden");
    assertFalse(Optionsleiste.s1.isShowing());
    knopf("Klicken Sie hier, um die Messwerte anzuzeigen");
    assertTrue(Optionsleiste.s1.isShowing());
    // The calibration section may start collapsed; its show button exists only then.
    if (Bedienung.knopf(Bedienung.starte(), "Klicken Sie hier, um die Informationen zur Kalibrierung anzuzeigen") != null) {
      knopf("Klicken Sie hier, um die Informationen zur Kalibrierung anzuzeigen");
    }
    assertTrue(Optionsleiste.tfKalFak.isShowing());
    knopf("Klicken Sie hier, um die Informationen zur Kalibrierung auszublenden");
    assertFalse(Optionsleiste.tfKalFak.isShowing());
  }
}

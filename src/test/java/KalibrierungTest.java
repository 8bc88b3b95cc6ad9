/*
 * Drives the calibration tool and the dialogs for correcting the calibration value and changing
 * the frame time, then checks the fields of the option bar. zweiKlicks sets two points 200 px
 * apart. eingabe fills value and unit in the open dialog and returns whatever modal dialog
 * follows, or null. abgelehnt checks that a rejected value shows a message over the input dialog
 * that stays open. The tests then confirm the derived factors, their accuracy and how they convert
 * between units.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;

import org.junit.Test;

/** Jobs 3 bis 6: Kalibrierung, Lerndialoge, Wert korrigieren, Einheiten, Zeit ändern. */
public class KalibrierungTest {

  /** Zwei Klicks im Werkzeug "Kalibrierung" mit 200 Pixeln Abstand. */
  static void zweiKlicks() {
    Bedienung.starte();
    // Selecting the tool also confirms its hint dialogs, so the clicks reach the image.
    Bedienung.werkzeug("Kalibrierung");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(300, 100);
  }

  /** Gibt Wert und Einheit im offenen Dialog ein, bestätigt und liefert den nächsten Dialog. */
  static Dialog eingabe(String wert, String einheit) {
    Dialog d = Bedienung.dialog();
    Bedienung.tippe(d, wert);
    Bedienung.waehle(d, einheit);
    Bedienung.druecke(d, "OK");
    // Returns null when OK closed the last dialog, which the time test relies on.
    return Bedienung.offenerDialog();
  }

  /** Eine abgelehnte Eingabe: Meldung bestätigen, der Eingabedialog bleibt offen. */
  static void abgelehnt(String wert, String meldung) {
    Dialog d = Bedienung.dialog();
    // The rejection message opens as a second modal dialog, so eingabe returns it.
    String text = Bedienung.text(eingabe(wert, "mm (Millimeter)"));
    assertTrue(text, text.contains(meldung));
    Bedienung.druecke(Bedienung.dialog(), "OK");
    // After the message is confirmed, the same input dialog must still be the open one.
    assertEquals(d, Bedienung.offenerDialog());
  }

  @Test
  public void kalibrierenMitLerndialogen() {
    zweiKlicks();
    // 203 mm over 200 px is 1.015 mm per pixel, which the quiz below expects.
    Dialog info = eingabe("203", "mm (Millimeter)");
    assertTrue(Bedienung.text(info).contains("Informationen zum Kalibrierung"));
    Bedienung.tippe(info, "1,016");
    Bedienung.druecke(info, "OK");
    assertTrue(Bedienung.antworte("OK").contains("Leider Falsch"));
    Bedienung.tippe(info, "1,015");
    Bedienung.druecke(info, "OK");
    Dialog info2 = Bedienung.dialog();
    assertTrue(Bedienung.text(info2).contains("Anwendungsbeispiel"));
    Bedienung.druecke(info2, "Hilfe");
    String hilfe = Bedienung.antworte("OK");
    // The help worked example multiplies the factor by 150,0: 1.015 x 150 = 152.25, the answer
    // entered next.
    assertTrue(hilfe, hilfe.contains("die entsprechenden 1,015 mm mit 150,0"));
    Bedienung.tippe(info2, "152,250");
    Bedienung.druecke(info2, "OK");
    assertTrue(Bedienung.antworte("OK").contains("Richtig!"));
    assertEquals(null, Bedienung.offenerDialog());

    // The label shows the measured distance of the two clicks, 300 - 100 = 200 px.
    assertEquals("200,0 Pixel \u2259 ", Optionsleiste.lbKal.getText());
    assertEquals("203", Optionsleiste.tfKalReal.getText());
    assertEquals("1,015\u00b10,004", Optionsleiste.tfKalFak.getText());
    assertEquals(1, Optionsleiste.cbKalFak.getSelectedIndex());

    Bedienung.werkzeug("x");
    Bedienung.klicke(50, 60);
    String text = Optionsleiste.virtualEditor.getText();
    assertTrue(text, text.contains("Kalibrierungsfaktor: 1,015 [Millimeter / Pixel]    Genauigkeit: 0,004"));
    assertTrue(text, text.contains("ungerundeter Kalibrierungsfaktor: 1,015 mm/Pixel"));
  }

  @Test
  public void ungueltigeEingabenLassenDenDialogOffen() {
    zweiKlicks();
    abgelehnt("20.000", "Messgenauigkeit");
    abgelehnt("", "ist keine gültige Zahl");
    abgelehnt("0", "bestimmt nicht 0");
    abgelehnt("-5", "positive Zahl");
    abgelehnt("0,5", "größer als 1 Prozent");
    // A valid value leads on to the quiz dialog, which is cancelled here.
    Bedienung.druecke(eingabe("200", "mm (Millimeter)"), "Abbrechen");
    assertEquals(null, Bedienung.offenerDialog());
    // Cancelling the quiz still keeps the calibration: 200 mm over 200 px is 1,000.
    assertEquals("1,000\u00b10,004", Optionsleiste.tfKalFak.getText());
  }

  @Test
  public void wertKorrigierenUndEinheiten() {
    zweiKlicks();
    Bedienung.druecke(eingabe("200", "mm (Millimeter)"), "Abbrechen");
    // Each case gives the value in metres over 200 px, the expected factor text and the factor
    // unit index. 50 m / 200 = 0.25 m, shown as 250 in unit 1, and 800 m / 200 = 4 m, shown as
    // 4,00 in unit 2.
    String[][] faelle = {{"50", "250\u00b13", "1"}, {"800", "4,00\u00b10,01", "2"}};
    for (String[] f : faelle) {
      Bedienung.bediene("Wert korrigieren...");
      Bedienung.druecke(eingabe(f[0], "m    (Meter)"), "Abbrechen");
      assertEquals(f[0], Optionsleiste.tfKalReal.getText());
      assertEquals(f[1], Optionsleiste.tfKalFak.getText());
      assertEquals(Integer.parseInt(f[2]), Optionsleiste.cbKalFak.getSelectedIndex());
    }
    Bedienung.bediene("Wert korrigieren...");
    Bedienung.druecke(eingabe("20,0", "mm (Millimeter)"), "Abbrechen");
    // 20 mm / 200 px = 0.1 mm per pixel, shown as 100,0 micrometres.
    assertEquals("100,0\u00b10,4", Optionsleiste.tfKalFak.getText());
    assertTrue(Optionsleiste.KalFakAUSGABE.contains("[Mikrometer / Pixel]"));

    Bedienung.tue(() -> Optionsleiste.cbLaengenEinheiten.setSelectedIndex(2));
    Bedienung.tue(() -> Optionsleiste.cbKalFak.setSelectedIndex(1));
    // Length unit 2 shows the 20 mm as 0,0200, and factor unit 1 shows 0.1 mm per pixel as 0,1000.
    assertEquals("0,0200", Optionsleiste.tfKalReal.getText());
    assertEquals("0,1000\u00b14\u00b710\u207b\u2074", Optionsleiste.tfKalFak.getText());
    assertTrue(Optionsleiste.KalFakAUSGABE.contains("[Millimeter / Pixel]"));
  }

  @Test
  public void zeitAendernInAllenEinheiten() {
    Bedienung.werkzeug("x");
    // Each case gives the input, its unit, the stored seconds and the unit index: 1,5 min = 90 s
    // and 2 h = 7200 s.
    String[][] faelle = {{"40", "ms (Millisekunden)", "0.040", "0"}, {"2", "s (Sekunden)", "2", "1"},
                         {"1,5", "min (Minuten)", "90", "2"}, {"2", "h (Stunden)", "7200", "3"}};
    for (String[] f : faelle) {
      Bedienung.bediene("Zeit ändern...");
      assertEquals(null, eingabe(f[0], f[1]));
      assertEquals(f[2], Optionsleiste.stTpP_in_s);
      assertEquals(f[0], Optionsleiste.tfTpP.getText());
      assertEquals(Integer.parseInt(f[3]), Optionsleiste.cbEinheiten.getSelectedIndex());
    }
    Bedienung.klicke(10, 10);
    Bedienung.klicke(20, 20);
    Bedienung.klicke(30, 30);
    // Three clicks at 7200 s per frame give the times 0, 7200 and 14400. \r is dropped so the
    // check holds with \r\n or \n line ends.
    assertEquals("0.00\n7200\n14400\n", Optionsleiste.s2.getText().replace("\r", ""));
    Bedienung.tue(() -> Optionsleiste.cbEinheiten.setSelectedIndex(2));
    // Switching to minutes converts 7200 s to 120.
    assertEquals("120", Optionsleiste.tfTpP.getText());

    Bedienung.bediene("Zeit ändern...");
    Dialog d = Bedienung.dialog();
    // This button presets the frame time that the checks below expect as 0.0400 s, or 40,0 ms.
    Bedienung.druecke(d, "PAL-Standart");
    Bedienung.druecke(d, "OK");
    assertEquals("0.0400", Optionsleiste.stTpP_in_s);
    assertEquals("40,0", Optionsleiste.tfTpP.getText());
    String text = Optionsleiste.virtualEditor.getText();
    assertTrue(text, text.contains("Zeit zwischen zwei Bildern: 40,0 Millisekunden [ms]"));
  }
}

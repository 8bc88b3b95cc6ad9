/*
 * Drives the point tools through the Bedienung helper: it starts the window, picks a tool by its
 * button label and clicks canvas pixels. It then checks the four Optionsleiste columns and the
 * tab-separated table in virtualEditor against hand-computed values. Each test calls
 * Bedienung.starte first, and the window that starte returns is used to press the frame buttons.
 * The expected values show that the one-, two- and three-point tools move on a frame after each
 * full set of clicks. The n-point tool stays on its frame until the next-frame button is pressed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;

import org.junit.Test;

/**
 * Jobs 7 bis 10: die Punktwerkzeuge. Erwartete Werte von Hand: Faktor 20 mm / 630 Pixel, 0,040 s
 * zwischen zwei Bildern, Y = 563 - y.
 */
public class PunkteTest {

  /**
   * Joins the four column texts with "/" and turns their line breaks into "|", so a column holding
   * "1\n2\n" reads "1|2|". One assertion can then compare frame numbers, times, x and Y at once.
   */
  static String spalten() {
    return (Optionsleiste.s1.getText() + "/" + Optionsleiste.s2.getText() + "/"
            + Optionsleiste.s3.getText() + "/" + Optionsleiste.s4.getText()).replace("\n", "|");
  }

  /**
   * Opens the comment dialog from its menu entry, types the text into it and confirms with OK, in
   * that order.
   */
  static void kommentar(String text) {
    Bedienung.bediene("Kommentar hinzufügen");
    Dialog d = Bedienung.dialog();
    Bedienung.tippe(d, text);
    Bedienung.druecke(d, "OK");
  }

  @Test
  public void einPunktProBild() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    // Y is 563 minus the pixel row, so y = 100 becomes 463; each click with this tool fills one
    // frame, giving times 0, 0.040 and 0.080.
    Bedienung.klicke(100, 100);
    Bedienung.klicke(130, 140);
    Bedienung.klicke(190, 220);
    assertEquals("1|2|3|/0|0.040|0.080|/100|130|190|/463|423|343|", spalten());
    String text = Optionsleiste.virtualEditor.getText();
    assertTrue(text, text.contains(" 1\t0\t100\t463\t\t\t\t\n"));
    // Frame 2 lies 30 by 40 pixels from frame 1, which is 50 px; times 20/630 that gives 1.5873
    // mm, and over 0.040 s 39.6825 mm/s. The table writes decimals with a comma, the columns with
    // a point.
    assertTrue(text, text.contains(" 2\t0,040\t130\t423\t50,0\t1,5873\t39,6825\t\n"));
    // Distances run from the previous frame: 60 by 80 pixels is 100 px, 3.1746 mm and 79.365 mm/s.
    assertTrue(text, text.contains(" 3\t0,080\t190\t343\t100,0\t3,1746\t79,365\t\n"));
  }

  @Test
  public void letztenLoeschenNurImNaechstenBild() {
    Bedienung.starte();
    Bedienung.werkzeug("x");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(130, 140);
    Bedienung.klicke(190, 220);
    Bedienung.bediene("Letzten löschen");
    assertEquals("1|2|/0|0.040|/100|130|/463|423|", spalten());
    // After stepping back a frame, the next deletion is refused with a message and the columns
    // stay unchanged.
    Bedienung.druecke(Bedienung.starte(), "zeigt das vorherige Bild");
    Bedienung.bediene("Letzten löschen");
    assertTrue(Bedienung.antworte("OK").contains("Um den letzten Wert löschen zu können"));
    assertEquals("1|2|/0|0.040|/100|130|/463|423|", spalten());
  }

  @Test
  public void zweiPunkteProBild() {
    Bedienung.starte();
    Bedienung.werkzeug("x x");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(130, 140);
    Bedienung.klicke(190, 220);
    Bedienung.klicke(200, 230);
    // Two clicks fill one frame, so four clicks give frames 1, 1, 2, 2.
    assertEquals("1|1|2|2/0|0|0.040|0.040/100|130|190|200/463|423|343|333", spalten());
    String text = Optionsleiste.virtualEditor.getText();
    // Each point is measured against the same point of the previous frame: (100,463) to (190,343)
    // is 150 px, and (130,423) to (200,333) is about 114.02 px.
    assertTrue(text, text.contains(
      " 2\t0,040\t190\t343\t200\t333\t150,0\t4,7619\t119,0475\t114,02\t3,6196\t90,49\t\n"));
  }

  @Test
  public void dreiPunkteProBild() {
    Bedienung.starte();
    Bedienung.werkzeug("x x x");
    int[][] p = {{100, 100}, {130, 140}, {190, 220}, {200, 230}, {210, 240}, {220, 250}};
    for (int[] k : p) {
      Bedienung.klicke(k[0], k[1]);
    }
    assertEquals("1|1|1|2|2|2/0|0|0|0.040|0.040|0.040/100|130|190|200|210|220/463|423|343|333|323|313",
                 spalten());
    String text = Optionsleiste.virtualEditor.getText();
    // Three distances per frame: 100 by 130 gives 164.01 px, 80 by 100 gives 128.06 px and 30 by
    // 30 gives 42.43 px, each converted to mm and mm/s.
    assertTrue(text, text.contains(" 2\t0,040\t200\t333\t210\t323\t220\t313\t164,01\t5,20674\t"
                                   + "130,1685\t128,06\t4,06548\t101,637\t42,43\t1,34687\t33,67175\t\n"));
  }

  @Test
  public void nPunkteMitKommentarUndLetztemLoeschenNachBildwechsel() {
    Bedienung.starte();
    Bedienung.werkzeug("n  Punkte");
    Bedienung.klicke(100, 100);
    Bedienung.klicke(110, 110);
    Bedienung.klicke(120, 120);
    // Three clicks land in frame 1 because only this button moves the n-point tool on.
    Bedienung.druecke(Bedienung.starte(), "zeigt das nächste Bild");
    Bedienung.klicke(200, 200);
    Bedienung.klicke(210, 210);
    Bedienung.druecke(Bedienung.starte(), "zeigt das nächste Bild");
    Bedienung.klicke(300, 300);
    kommentar("Notiz");
    assertEquals("1|1|1|2|2|3/0|0|0|0.040|0.040|0.080/100|110|120|200|210|300/463|453|443|363|353|263",
                 spalten());
    String text = Optionsleiste.virtualEditor.getText();
    // With this tool the distance and speed cells stay empty.
    assertTrue(text, text.contains(" 2\t0,040\t200\t363\t210\t353\t\t\t\n"));
    assertTrue(text, text.contains(" 3\t0,080\t300\t263\t\t\t\t\tNotiz\n"));
    // The comment must appear exactly once in the table.
    assertEquals(text, text.indexOf("Notiz"), text.lastIndexOf("Notiz"));

    // Going back and forward again returns to frame 3, where deleting the last point is allowed;
    // afterwards the current component is on frame 2.
    Bedienung.druecke(Bedienung.starte(), "zeigt das vorherige Bild");
    Bedienung.druecke(Bedienung.starte(), "zeigt das nächste Bild");
    Bedienung.bediene("Letzten löschen");
    assertEquals("1|1|1|2|2/0|0|0|0.040|0.040/100|110|120|200|210/463|453|443|363|353", spalten());
    assertEquals(2, ((Comp_Poly) DeVe.akt_comp).bildnummer);
  }
}

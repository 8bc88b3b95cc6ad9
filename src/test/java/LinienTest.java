/*
 * Checks the line tools by clicking fixed points and comparing the measurement rows with
 * hand-computed values. klicke turns coordinate pairs into clicks, zeilen keeps only the data rows
 * of the editor, and korrigiereBild1 redoes the point of frame 1. The tests also cover correcting
 * a point, deleting the last entry, adding a comment and carrying appearance settings over to
 * another tool.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;

import org.junit.Test;

/**
 * Jobs 11 bis 14: Strecken, Parallelen, Lote. Basisgerade waagrecht von (100,300) nach (500,300),
 * so sind Abstände und Lotfußpunkte von Hand ablesbar; Faktor 20 mm / 630 Pixel, 0,040 s.
 */
public class LinienTest {

  /**
   * Arguments are x,y pairs; an odd count throws ArrayIndexOutOfBoundsException.
   */
  static void klicke(int... p) {
    for (int i = 0; i < p.length; i += 2) {
      Bedienung.klicke(p[i], p[i + 1]);
    }
  }

  static String zeilen() {
    StringBuilder sb = new StringBuilder();
    for (String z : Optionsleiste.virtualEditor.getText().split("\n")) {
      // Data rows begin with a space and a digit; header and calibration lines do not.
      if (z.matches(" [0-9].*")) sb.append(z).append('\n');
    }
    return sb.toString();
  }

  /** Korrigiert den Punkt von Bild 1; der Überschreib-Hinweis kommt dabei einmal. */
  static void korrigiereBild1(int x, int y) {
    Bedienung.druecke(Bedienung.starte(), "zeigt das erste Bild");
    Bedienung.klicke(x, y);
    // A click on an analysed frame asks before overwriting it.
    assertTrue(Bedienung.antworte("OK").contains("bereits analysiert"));
  }

  @Test
  public void strecken() {
    Bedienung.starte();
    Bedienung.werkzeug("Strecken");
    // (100,100) to (130,140) is sqrt(30² + 40²) = 50 px = 1.5873 mm. The second line is 150 px =
    // 4.7619 mm, and the change of 3.1746 mm / 0.040 s gives 79.365 mm/s.
    klicke(100, 100, 130, 140, 100, 100, 190, 220);
    assertEquals(" 1\t0\t100\t463\t130\t423\t50,0\t1,5873\t\t\t\n"
                 + " 2\t0,040\t100\t463\t190\t343\t150,0\t4,7619\t3,1746\t79,365\t\n", zeilen());
  }

  @Test
  public void parallelenVorzeichenNachKorrekturUndLetztenLoeschen() {
    Bedienung.starte();
    Bedienung.werkzeug("Parallelen");
    // Points 50 px above, 30 px below and 100 px above the base line give signed distances 50, -30
    // and 100. For example, (-0.952381 - 1.587302) / 0.040 = -63.492 for the second row.
    klicke(100, 300, 500, 300, 200, 250, 300, 330, 400, 200);
    String erwartet = " 2\t0,040\t300\t233\t-30,0\t-0,952381\t-2,539683\t-63,492075\t\n"
                      + " 3\t0,080\t400\t363\t100,0\t3,174603\t4,126984\t103,1746\t\n";
    assertEquals(" 1\t0\t200\t313\t50,0\t1,587302\t\t\t\n" + erwartet, zeilen());
    // The base line appears with y shown as 563 - 300 = 263.
    assertTrue(Optionsleiste.virtualEditor.getText().contains("X1 = 100 \t Y1 = 263"));

    // The new point is 40 px away, and the change for frame 2 is recomputed: -0.952381 - 1.269841
    // = -2.222222.
    korrigiereBild1(200, 260);
    assertEquals(" 1\t0\t200\t303\t40,0\t1,269841\t\t\t\n"
                 + " 2\t0,040\t300\t233\t-30,0\t-0,952381\t-2,222222\t-55,55555\t\n"
                 + " 3\t0,080\t400\t363\t100,0\t3,174603\t4,126984\t103,1746\t\n", zeilen());

    // Deletion applies to the last analysed frame, reached by this button, and removes row 3.
    Bedienung.druecke(Bedienung.starte(), "zeigt das nächste zu analysierende Bild");
    Bedienung.bediene("Letzten löschen");
    assertEquals(" 1\t0\t200\t303\t40,0\t1,269841\t\t\t\n"
                 + " 2\t0,040\t300\t233\t-30,0\t-0,952381\t-2,222222\t-55,55555\t\n", zeilen());
  }

  @Test
  public void loteFixVorzeichenNachKommentar() {
    Bedienung.starte();
    Bedienung.werkzeug("Lote (fix)");
    // Each row adds the foot of the perpendicular on the base line, at the point's own x and y =
    // 263.
    klicke(100, 300, 500, 300, 200, 250, 300, 330, 400, 200);
    String erwartet = " 1\t0\t200\t313\t200\t263\t50,0\t1,587302\t\t\t\n"
      + " 2\t0,040\t300\t233\t300\t263\t-30,0\t-0,952381\t-2,539683\t-63,492075\t\n"
      + " 3\t0,080\t400\t363\t400\t263\t100,0\t3,174603\t4,126984\t103,1746\t\n";
    assertEquals(erwartet, zeilen());
    Bedienung.druecke(Bedienung.starte(), "zeigt das erste Bild");
    Bedienung.bediene("Kommentar hinzufügen");
    Dialog d = Bedienung.dialog();
    Bedienung.tippe(d, "A");
    Bedienung.druecke(d, "OK");
    // replaceFirst puts the comment "A" only into row 1, the frame shown when it was added.
    assertEquals(erwartet.replaceFirst("\t\t\t\n", "\t\t\tA\n"), zeilen());
  }

  @Test
  public void loteDynamisch() {
    Bedienung.starte();
    Bedienung.werkzeug("Lote (dyn)");
    // Each frame clicks the base line again before its point. Its length of 400 px = 12.69841 mm
    // is listed per row, and the distance 30 is unsigned here.
    klicke(100, 300, 500, 300, 200, 250, 100, 300, 500, 300, 300, 330);
    assertEquals(
      " 1\t0\t100\t263\t500\t263\t200\t313\t200\t263\t400,0\t12,69841\t50,0\t1,5873\t\n"
      + " 2\t0,040\t100\t263\t500\t263\t300\t233\t300\t263\t400,0\t12,69841\t30,0\t0,95238\t\n",
      zeilen());
  }

  @Test
  public void parallelenBekommenDasGewaehlteAussehen() {
    Bedienung.starte();
    Bedienung.werkzeug("Strecken");
    Bedienung.bediene("Aussehen verändern...");
    Dialog d = Bedienung.dialog();
    Bedienung.kreuze(d, " + (Kreuze) ", 0);
    Bedienung.kreuze(d, " 3 ", 0);
    // n = 1 ticks the second box labelled " Ein ".
    Bedienung.kreuze(d, " Ein ", 1);
    Bedienung.druecke(d, "OK");
    Bedienung.werkzeug("Parallelen");
    // The settings chosen under Strecken must reach the Parallelen tool: form 2, dicke 3 and verb
    // 1.
    assertEquals(2, Bedienung.feld(DeVe.akt_comp, "form"));
    assertEquals(3, Bedienung.feld(DeVe.akt_comp, "dicke"));
    assertEquals(1, Bedienung.feld(DeVe.akt_comp, "verb"));
  }
}

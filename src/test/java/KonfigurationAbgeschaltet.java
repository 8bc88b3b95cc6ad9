/*
 * Runs inside the second program that KonfigurationTest starts with an edited config.txt and
 * checks the effect of the disabled entries. The first test checks which tool buttons exist. The
 * other two repeat clicks from LinienTest and FlaechenTest and check that the disabled values are
 * missing from the rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Läuft im zweiten Programm von KonfigurationTest, mit Kalibrierung, Quadraten, Abständen und
 * Geschwindigkeiten in config.txt abgeschaltet und ohne den Eintrag für Rechtecke.
 */
public class KonfigurationAbgeschaltet {

  @Test
  public void werkzeugleisteOhneAbgeschalteteKnoepfeUndOhneHinweis() {
    DeVe f = Bedienung.starte();
    assertEquals(null, Bedienung.knopf(f, "Kalibrierung"));
    assertEquals(null, Bedienung.knopf(f, "Quadrate"));
    assertNotNull(Bedienung.knopf(f, "Dreiecke"));
    // Rectangles stay available, since their config line was removed rather than set to 0.
    assertNotNull(Bedienung.knopf(f, "Rechtecke"));
    // druecke is used instead of werkzeug so that any calibration hint would stay open and be seen
    // by the next check.
    Bedienung.druecke(f, "Strecken");
    assertEquals(null, Bedienung.offenerDialog());
  }

  @Test
  public void streckenOhneAbstandUndGeschwindigkeit() {
    Bedienung.starte();
    Bedienung.werkzeug("Strecken");
    LinienTest.klicke(100, 100, 130, 140, 100, 100, 190, 220);
    String zeilen = LinienTest.zeilen();
    assertTrue(zeilen, zeilen.startsWith(" 1\t0\t100\t463\t130\t423\t"));
    // These are the distance and speed values that LinienTest.strecken expects for the same
    // clicks.
    assertFalse(zeilen, zeilen.contains("50,0") || zeilen.contains("1,5873"));
    assertFalse(zeilen, zeilen.contains("79,365"));
  }

  @Test
  public void dreieckeMitFlaecheOhneAbstaende() {
    Bedienung.starte();
    Bedienung.werkzeug("Dreiecke");
    LinienTest.klicke(100, 100, 200, 100, 100, 200);
    // The distance fields read 0 where FlaechenTest.dreiecke has -100, while the area 5000 px² =
    // 5.03905 mm² stays.
    assertEquals(" 1\t0\t100\t463\t200\t463\t100\t363\t0 | 0\t0 | 0\t5000,0\t5,03905\t\t\t\n",
                 LinienTest.zeilen());
  }
}

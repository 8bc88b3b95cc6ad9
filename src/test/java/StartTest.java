/*
 * Starts the application and checks that the demo film was loaded as ten frames, each 320 pixels
 * wide, and that the frame-number box lists 1 to 10. It also checks that each of the fourteen tool
 * labels has a button in the window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 1: Start mit dem Demofilm und der Werkzeugleiste nach config.txt. */
public class StartTest {

  @Test
  public void fensterZeigtDenDemofilmUndAlleWerkzeuge() {
    DeVe f = Bedienung.starte();
    assertTrue(f.isShowing());
    // The frame count, the image array and the combo box must agree; the box counts from "1" while
    // the array starts at index 0.
    assertEquals(10, DeVe.intWievieleBilder);
    for (int i = 0; i < 10; i++) {
      assertEquals(320, DeVe.bilder[i].getWidth(null));
    }
    assertEquals(10, StatusPanel.cbBildnummerEintraege.getItemCount());
    assertEquals("1", StatusPanel.cbBildnummerEintraege.getItemAt(0));
    assertEquals("10", StatusPanel.cbBildnummerEintraege.getItemAt(9));
    for (String w : new String[] {"Kalibrierung", "x", "x x", "x x x", "n  Punkte", "Strecken",
                                  "Parallelen", "Lote (fix)", "Lote (dyn)", "Dreiecke",
                                  "Quadrate", "Rechtecke", "konzentrische Kreise",
                                  "Kreise (dynamisch)"}) {
      // The label is passed as the failure message, so a missing tool is named directly.
      assertNotNull(w, Bedienung.knopf(f, w));
    }
  }
}

/*
 * Checks the area and circle tools by clicking fixed pixel points and comparing the editor's
 * measurement rows with hand-computed values. Each row holds the frame number and time, then the
 * clicked points, with y shown as 563 minus the click y. After the points come sizes in pixels and
 * millimetres, the area in mm², its change from the previous row and that change per second.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Jobs 15 bis 19: Flächen- und Kreiswerkzeuge. Erwartete Werte von Hand: Fläche in mm² = Pixel²
 * mal (20 / 630)², Kreisfläche = pi r², 0,040 s zwischen zwei Bildern.
 */
public class FlaechenTest {

  @Test
  public void dreiecke() {
    Bedienung.starte();
    Bedienung.werkzeug("Dreiecke");
    // Legs of 100 px give 5000 px², and 5000 x (20 / 630)² = 5000 x 0.00100781 = 5.03905 mm². The
    // second triangle doubles this, and 5.03905 / 0.040 s = 125.976 is the rate.
    LinienTest.klicke(100, 100, 200, 100, 100, 200, 100, 100, 300, 100, 100, 200);
    assertEquals(
      " 1\t0\t100\t463\t200\t463\t100\t363\t100 | 0\t0 | -100\t5000,0\t5,03905\t\t\t\n"
      + " 2\t0,040\t100\t463\t300\t463\t100\t363\t200 | 0\t0 | -100\t10000,0\t10,07811\t5,03905\t"
      + "125,97625\t\n", LinienTest.zeilen());
  }

  @Test
  public void quadrate() {
    Bedienung.starte();
    Bedienung.werkzeug("Quadrate");
    // Sides of 100 px and 150 px become 3.1746 mm and 4.7619 mm. Their squares, 10.0781 and
    // 22.6757 mm², differ by 12.5976, which is 314.94 per second.
    LinienTest.klicke(100, 300, 200, 300, 100, 300, 250, 300);
    assertEquals(" 1\t0\t100\t263\t200\t263\t200\t363\t100\t363\t100,0\t3,1746\t10,07809\t\t\t\n"
      + " 2\t0,040\t100\t263\t250\t263\t250\t413\t100\t413\t150,0\t4,7619\t22,67569\t12,5976\t"
      + "314,94\t\n", LinienTest.zeilen());
  }

  @Test
  public void rechtecke() {
    Bedienung.starte();
    Bedienung.werkzeug("Rechtecke");
    // 100 x 50 px is 3.1746 x 1.5873 mm = 5.039 mm²; 200 x 50 px doubles the area.
    LinienTest.klicke(100, 100, 200, 100, 200, 150, 100, 100, 300, 100, 300, 150);
    assertEquals(
      " 1\t0\t100\t463\t200\t463\t200\t413\t100\t413\t100,0\t3,1746\t50,0\t1,5873\t5,03904\t\t\t\n"
      + " 2\t0,040\t100\t463\t300\t463\t300\t413\t100\t413\t200,0\t6,34921\t50,0\t1,5873\t10,0781\t"
      + "5,03906\t125,9765\t\n", LinienTest.zeilen());
  }

  @Test
  public void konzentrischeKreiseMitTabelleUndLetztemLoeschen() {
    Bedienung.starte();
    Bedienung.werkzeug("konzentrische Kreise");
    // The first click sets the centre at (150,100) and the others add circles. The first radius,
    // 50 px = 1.5873 mm, gives pi x 1.5873² = 7.9153 mm².
    LinienTest.klicke(150, 100, 100, 100, 160, 100, 170, 100);
    // The point table's columns are separated by /: frame numbers, times, x and y. The centre and
    // the first edge click share frame 1 and time 0.
    assertEquals("1|1|2|3/0|0|0.040|0.080/150|100|160|170/463|463|463|463", PunkteTest.spalten());
    assertEquals(" 1\t0\t150\t463\t50,0\t1,5873\t7,91531\t\t\t\n"
                 + " 2\t0,040\t160\t463\t60,0\t1,90476\t11,39805\t3,48274\t87,0685\t\n"
                 + " 3\t0,080\t170\t463\t70,0\t2,22222\t15,51401\t4,11596\t102,899\t\n",
                 LinienTest.zeilen());
    // Three deletions remove the three edge clicks, and only the centre entry is left.
    for (int i = 0; i < 3; i++) {
      Bedienung.bediene("Letzten löschen");
    }
    assertEquals("1/0/150/463", PunkteTest.spalten());
    assertEquals(1, ((Comp_Kreis_stat) DeVe.akt_comp).arr_klick[0][5]);
  }

  @Test
  public void dynamischeKreise() {
    Bedienung.starte();
    Bedienung.werkzeug("Kreise (dynamisch)");
    // Here every frame takes a fresh centre and edge pair, so the second circle is centred at
    // (300,300) with a radius of 60 px.
    LinienTest.klicke(150, 100, 100, 100, 300, 300, 240, 300);
    assertEquals(" 1\t0\t150\t463\t100\t463\t50,0\t1,5873\t7,91531\t\t\t\n"
                 + " 2\t0,040\t300\t263\t240\t263\t60,0\t1,90476\t11,39805\t3,48274\t87,0685\t\n",
                 LinienTest.zeilen());
  }
}

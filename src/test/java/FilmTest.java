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

  static void ladeEigeneBildfolge(File erstes, String schrittweite) {
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    Bedienung.druecke(Bedienung.dialog(), "Klicken Sie hier, um eine andere");
    FileDialog fd = (FileDialog) Bedienung.dialog();
    Bedienung.tue(() -> {
      fd.setDirectory(erstes.getParent() + File.separator);
      fd.setFile(erstes.getName());
      fd.setVisible(false);
    });
    Dialog d = Bedienung.dialog();
    assertEquals("Schrittweite", d.getTitle());
    assertTrue(Bedienung.text(d).contains("besteht aus 12 Bildern"));
    Bedienung.waehle(d, schrittweite);
    Bedienung.druecke(d, "OK");
  }

  @Test
  public void eigeneBildfolgeMitSchrittweiteUndInfo() throws Exception {
    File ordner = Files.createTempDirectory("film").toFile();
    for (int i = 1; i <= 12; i++) {
      ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(ordner, String.format("img%03d.jpg", i)));
    }
    Bedienung.werkzeug("x");
    ladeEigeneBildfolge(new File(ordner, "img001.jpg"), "3");
    assertEquals(4, StatusPanel.cbBildnummerEintraege.getItemCount());
    assertEquals(4, ((Comp_X) DeVe.akt_comp).int_GesamtzahlBilder);

    Bedienung.druecke(Bedienung.starte(), "Info");
    String info = Bedienung.antworte("OK");
    assertTrue(info, info.contains(new File(ordner, "img001.jpg").getAbsolutePath()));
    assertTrue(info, info.contains(new File(ordner, "img012.jpg").getAbsolutePath()));
    assertTrue(info, info.matches("(?s).*Anzahl der Bilder: \\s*4\\s.*"));
    assertTrue(info, info.contains("64 x 48"));
    assertTrue(info, info.matches("(?s).*Schrittweite der Analyse \\s*3\\s.*"));
  }

  @Test
  public void beispielfilmUndOkOhneAuswahl() {
    Bedienung.werkzeug("x");
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    Bedienung.druecke(Bedienung.dialog(), "Film 03");
    Bedienung.antworte("OK"); // Schrittweite 1
    assertEquals(5, StatusPanel.cbBildnummerEintraege.getItemCount());
    assertTrue(DeVe.ersterName.endsWith("Film03" + File.separator + "Film03-001.jpg"));
    assertTrue(Optionsleiste.taVersuchsbeschreibung.getText()
               .contains("Auskristallisation einer 1-molaren CuSO4"));

    Bedienung.klicke(100, 100);
    String messwerte = Optionsleiste.virtualEditor.getText();
    Bedienung.druecke(Bedienung.starte(), "Bildfolge laden");
    Bedienung.druecke(Bedienung.dialog(), "OK");
    assertEquals(null, Bedienung.offenerDialog());
    assertTrue(DeVe.ersterName.endsWith("Film03-001.jpg"));
    assertEquals(messwerte, Optionsleiste.virtualEditor.getText());
    assertTrue(messwerte.contains("100"));
  }
}

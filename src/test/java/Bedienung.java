import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Testhilfe: startet das echte Programm einmal pro Test-JVM (wie DeVe.main) und bedient es wie ein
 * Benutzer. Jede Aktion läuft im Event-Thread; tue() kehrt zurück, sobald alle Aktionen fertig
 * sind oder ein modaler Dialog auf eine Antwort wartet.
 */
public class Bedienung {

  /**
   * One program instance is shared by every test in the JVM, so each test starts from whatever
   * state the tests before it left behind.
   */
  static DeVe fenster;
  private static final AtomicInteger offen = new AtomicInteger();
  private static volatile Throwable fehler; // Ausnahme im Event-Thread

  static synchronized DeVe starte() {
    if (fenster == null) {
      // Installed before the program is built, so exceptions from its start-up are caught too.
      // Failures inside event-thread tasks land here and are rethrown by tue() in the test thread.
      Thread.setDefaultUncaughtExceptionHandler((t, e) -> fehler = e);
      fenster = new DeVe();
    }
    return fenster;
  }

  /** Führt r im Event-Thread aus und wartet, bis alles ruht oder ein Dialog sich zeigt. */
  static void tue(Runnable r) {
    // Counted before queuing, so the wait loop below never sees zero while the task is still
    // waiting to run.
    offen.incrementAndGet();
    SwingUtilities.invokeLater(() -> {
      try {
        r.run();
      } finally {
        // Released in finally, so a failing action does not leave the loop waiting for the full 20
        // s.
        offen.decrementAndGet();
      }
    });
    long ende = System.currentTimeMillis() + 20000;
    // A modal dialog blocks the action inside its own event loop, so offen stays above zero until
    // the dialog closes. Waiting only for zero would hang, so an open modal dialog also ends the
    // wait.
    while (offen.get() > 0 && offenerDialog() == null) {
      if (System.currentTimeMillis() > ende) throw new AssertionError("Aktion hängt");
      schlafe(20);
    }
    try {
      // Runs an empty task as a barrier, so events the action queued behind itself have run before
      // the test checks anything. A modal dialog pumps events, so this also returns while one is
      // open.
      SwingUtilities.invokeAndWait(() -> { });
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    if (fehler != null) {
      Throwable f = fehler;
      // Cleared before throwing, so one failure is reported by exactly one call.
      fehler = null;
      throw new AssertionError("Ausnahme im Programm", f);
    }
  }

  static void schlafe(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** Der zuletzt geöffnete sichtbare modale Dialog, sonst null. */
  static Dialog offenerDialog() {
    Dialog d = null;
    for (Window w : Window.getWindows()) {
      // The last match in Window.getWindows() order is the one returned. Hidden or non-modal
      // windows are ignored.
      if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) d = (Dialog) w;
    }
    return d;
  }

  /** Wartet auf den sichtbaren modalen Dialog. */
  static Dialog dialog() {
    long ende = System.currentTimeMillis() + 10000;
    Dialog d;
    while ((d = offenerDialog()) == null) {
      if (System.currentTimeMillis() > ende) throw new AssertionError("kein Dialog");
      schlafe(20);
    }
    return d;
  }

  /** Beantwortet den offenen Dialog mit seinem Knopf text und gibt den Dialogtext zurück. */
  static String antworte(String knopf) {
    Dialog d = dialog();
    String s = text(d);
    druecke(d, knopf);
    return s;
  }

  /** Bestätigt alle Hinweise, die gerade offen sind. */
  static void bestaetigeAlle() {
    Dialog d;
    for (int i = 0; (d = offenerDialog()) != null; i++) {
      // Five presses are allowed. A hint that keeps reappearing fails the test instead of looping
      // forever.
      if (i == 5) throw new AssertionError("Dialog schließt nicht: " + text(d));
      druecke(d, "OK");
    }
  }

  static void druecke(Container c, String text) {
    AbstractButton b = knopf(c, text);
    if (b == null) throw new AssertionError("Knopf fehlt: " + text + " in " + c);
    tue(() -> b.doClick(0));
  }

  /** Sucht einen Knopf mit diesem Text (ohne Leerzeichen am Rand) oder Tooltip-Anfang. */
  static AbstractButton knopf(Container c, String text) {
    for (Component k : alle(c)) {
      if (k instanceof AbstractButton && k.isShowing()) {
        AbstractButton b = (AbstractButton) k;
        String tip = b.getToolTipText();
        // Labels are compared trimmed because some buttons pad their text with spaces. Tooltips
        // only need to start with text, so a short prefix returns the first matching button in
        // component order.
        if (text.equals(b.getText() == null ? null : b.getText().trim())
          || (tip != null && tip.startsWith(text))) return b;
      }
    }
    return null;
  }

  /** Drückt einen Knopf des Hauptfensters; verborgene Abschnitte der rechten Spalte öffnet er. */
  static void bediene(String text) {
    // Only when the button is not visible: every collapsed section of the right column, marked
    // "anzeigen ▼", is opened, and then the search runs again.
    if (knopf(starte(), text) == null) {
      for (Component k : alle(starte())) {
        if (k instanceof AbstractButton && k.isShowing()
            && "anzeigen \u25bc".equals(((AbstractButton) k).getText())) {
          tue(((AbstractButton) k)::doClick);
        }
      }
    }
    druecke(starte(), text);
  }

  /** Wählt ein Werkzeug der linken Leiste und bestätigt dessen Hinweise. */
  static void werkzeug(String text) {
    druecke(starte(), text);
    bestaetigeAlle();
  }

  /** Schreibt in das erste Textfeld des Containers. */
  static void tippe(Container c, String text) {
    for (Component k : alle(c)) {
      if (k instanceof javax.swing.JTextField && k.isShowing()) {
        tue(() -> ((javax.swing.JTextField) k).setText(text));
        return;
      }
    }
    throw new AssertionError("kein Textfeld");
  }

  /** Wählt im ersten Auswahlfeld des Containers den Eintrag wert. */
  static void waehle(Container c, Object wert) {
    for (Component k : alle(c)) {
      if (k instanceof javax.swing.JComboBox && k.isShowing()) {
        tue(() -> ((javax.swing.JComboBox<?>) k).setSelectedItem(wert));
        return;
      }
    }
    throw new AssertionError("keine Auswahl");
  }

  /** Setzt das n-te AWT-Kästchen (ab 0) mit dieser Beschriftung. */
  static void kreuze(Container c, String beschriftung, int n) {
    for (Component k : alle(c)) {
      if (k instanceof java.awt.Checkbox && beschriftung.equals(((java.awt.Checkbox) k).getLabel())
          && n-- == 0) {
        tue(() -> ((java.awt.Checkbox) k).setState(true));
        return;
      }
    }
    throw new AssertionError("kein Kästchen " + beschriftung);
  }

  /** Liest ein Feld des Programms, auch ein privates. */
  static Object feld(Object o, String name) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /** Klickt wie die Maus (drücken, loslassen) in das aktuelle Werkzeug. */
  static void klicke(int x, int y) {
    // Taken when klicke is called, so it must be the current tool's component, set by an earlier
    // werkzeug().
    Component k = (Component) DeVe.akt_comp;
    tue(() -> {
      long t = System.currentTimeMillis();
      // Press and release at the same point and time. No MOUSE_CLICKED is sent, so the tool must
      // react to press or release.
      k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_PRESSED, t, 0, x, y, 1, false,
                                     MouseEvent.BUTTON1));
      k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_RELEASED, t, 0, x, y, 1, false,
                                     MouseEvent.BUTTON1));
    });
  }

  /** Alle Texte, die der Container zeigt, zeilenweise. */
  static String text(Container c) {
    StringBuilder sb = new StringBuilder();
    for (Component k : alle(c)) {
      // getMessage() is an Object and is appended through its toString().
      if (k instanceof JOptionPane) sb.append(((JOptionPane) k).getMessage()).append('\n');
      if (k instanceof JLabel) sb.append(((JLabel) k).getText()).append('\n');
      if (k instanceof java.awt.Label) sb.append(((java.awt.Label) k).getText()).append('\n');
      if (k instanceof JTextComponent) sb.append(((JTextComponent) k).getText()).append('\n');
    }
    return sb.toString();
  }

  /**
   * Depth first, parent before its children, including components that are not showing.
   */
  static java.util.List<Component> alle(Container c) {
    java.util.List<Component> l = new java.util.ArrayList<>();
    for (Component k : c.getComponents()) {
      l.add(k);
      if (k instanceof Container) l.addAll(alle((Container) k));
    }
    return l;
  }
}

package app.leavemessage;

/**
 * Carries the availability flag posted by DepartmentStatusThread. Its run method does nothing.
 */
public final class DepartmentStatusNotifier implements Runnable {

  public final boolean available;

  public DepartmentStatusNotifier(boolean available) {

    this.available = available;
  }

  @Override
  public void run() {

    // agent availability needs no further handling on the main thread
  }
}

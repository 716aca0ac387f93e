/*
 * Wraps a ConnectionParams built from four timing values and exposes them through getters that
 * delegate to it.
 */
package timing;

import transport.ConnectionParams;

public class TimingSettings
{
  /**
   * The arguments are positional: shortDelay 20000, longDelay 500, mediumDelay 2500 and
   * answerTimeout 100, in the constructor's parameter order.
   */
  private static TimingSettings defaultSettings = new TimingSettings(
    20000,
    500,
    2500,
    100
  );
  private final ConnectionParams settings;

  public TimingSettings(long shortDelay, long longDelay, long mediumDelay, long answerTimeout)
  {
    settings = new ConnectionParams(shortDelay, longDelay, mediumDelay, answerTimeout);
  }

  public long getShortDelay()
  {
    return settings.getShortDelay();
  }

  public long getLongDelay()
  {
    return settings.getLongDelay();
  }

  public long getMediumDelay()
  {
    return settings.getMediumDelay();
  }

  public long getTimeout()
  {
    return settings.getTimeout();
  }
}

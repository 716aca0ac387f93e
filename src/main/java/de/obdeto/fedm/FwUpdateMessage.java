/*
 * One firmware update notification: a type (status, controller, progress, message or error), a
 * status code, a progress count and maximum, an error code and a text message, each bound to a
 * JSON name. Both constructors are private, so the class cannot be created with new from outside,
 * and there are no setters. isValid separates real messages from empty ones, and
 * controllerToString and progressToString format the controller and progress cases as text.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FwUpdateMessage {

  public static final int TypeNone        = 0;
  public static final int TypeStatus      = 1;

  public static final int TypeController  = 2;
  public static final int TypeProgress    = 3;
  public static final int TypeMessage     = 4;
  public static final int TypeError       = 5;

  public static final int StatusNone              = 0;

  public static final int StatusUpdateStarted     = 1;
  public static final int StatusUpdateFinished    = 2;

  public static final int StatusVerifyStarted     = 3;
  public static final int StatusVerifyFinished    = 4;

  public static final int StatusSummaryBegin      = 5;
  public static final int StatusSummaryEnd        = 6;

  public static final int StatusConnectStarted    = 7;
  public static final int StatusConnectFinished   = 8;

  public static final int StatusDetectSerialStarted   = 9;
  public static final int StatusDetectSerialFinished  = 10;

  /**
   * Status values are not declared in numeric order: 20 follows 21, and 15 and 16 come last. Codes
   * 11 to 14, 17 to 19, 28, 29 and 32 to 49 are unused.
   */
  public static final int StatusActivateUpload        = 21;
  public static final int StatusStartFlashLoader      = 20;
  public static final int StatusDeleteFlash           = 22;
  public static final int StatusUploadImage           = 23;
  public static final int StatusUploadCanceled        = 24;

  public static final int StatusResetTarget            = 25;
  public static final int StatusUploadReady            = 26; 
  public static final int StatusRebootReader           = 27;
  public static final int StatusFwActivationRequired   = 30;
  public static final int StatusAutoConfigReset        = 31;

  public static final int StatusPrhx102PressKey       = 50;
  public static final int StatusPrh200PressKey        = 51;

  public static final int StatusWaitingForReconnect  = 16;

  public static final int StatusBusy  = 15;


  @JsonProperty("type")
  private int m_type;
  @JsonProperty("status")
  private int m_status;
  @JsonProperty("progress")
  private int m_progress;
  @JsonProperty("progressMax")
  private int m_progressMax;
  @JsonProperty("error")
  private int m_error;

  @JsonProperty("message")
  private String m_message;

  /**
   * Leaves every int at 0 and the message null, so an object built this way has type TypeNone and
   * isValid() returns false.
   */
  private FwUpdateMessage()
  {
    // prevent this constructor from being called
  }

  
  private FwUpdateMessage(int type, int status,int progress, int progressMax, int error, String message)
  {
    m_type = type;
    m_status = status;
    m_progress = progress;
    m_progressMax = progressMax;
    m_error = error;
    m_message = message;
  }
 
  /**
   * Example: message "RF", progress 2 and maximum 3 give "Controller RF (2 of 3)"; a null message
   * shows as "null".
   */
  public String controllerToString(){
	 return "Controller " + message() + " (" + progress()+ " of " + progressMax() + ")";
   }  

  public int error() {
	return m_error;
   }

   /**
    * True for any type other than TypeNone (0), including values outside the listed type
    * constants.
    */
   public boolean isValid() {
	  		
	   if(this.m_type != FwUpdateMessage.TypeNone)
	   return true;
	   else
		   return false; 
   }

   public String message() {
	  return m_message;
   }

   public int progress() {
	return m_progress;
   }


   public int progressMax() {
		return m_progressMax;
   }

  /**
   * A progress of zero or below reports the start with the packet total; otherwise it reports
   * packets done. With maximum 120: progress 0 gives "Start image upload: 120 packets" and
   * progress 40 gives "Packet 40 of 120 done".
   */
  public String progressToString() {
		if(this.m_progress <= 0)
	  return "Start image upload: " + this.progressMax() + " packets";
		else
		return "Packet " + this.progress() + " of " + this.progressMax() + " done";
	  }
   

  public int status() {
	return m_status;
   }

  public int type() {
	return m_type;
   }
}

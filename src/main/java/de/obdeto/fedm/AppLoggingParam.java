/*
 * Holds which logging targets the application uses, with JSON names on the fields so Jackson can
 * map it. Each static factory creates an instance with a single target switched on, and the use*
 * setters can switch on more on that same instance. File and UDP logging count as enabled only
 * when their string is non-null and non-empty, while LogCat and queue logging follow their boolean
 * flags.
 */
package de.obdeto.fedm;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppLoggingParam {
	
	@JsonProperty("logToFile")
	private		String								m_logToFile;
	
	@JsonProperty("logToAndroidLogCat")
	private		boolean								m_logToAndroidLogCat;
	
	@JsonProperty("logToUdpAddr")
	private		String								m_logToUdpAddr;
	
	@JsonProperty("logToUdpPort")
	private		int									m_logToUdpPort		= -1;
	
	@JsonProperty("logToQueue")
	private		boolean								m_logToQueue		= false;
	
	public static AppLoggingParam createAndroidLogCatLogger() {
		AppLoggingParam logParam = new AppLoggingParam();
		logParam.useAndroidLogCatLogging(true);
		return logParam;
	}

	public static AppLoggingParam createFileLogger(String filePath) {
		AppLoggingParam logParam = new AppLoggingParam();
		logParam.useFileLogging(filePath);
		return logParam;
	}
	
	public static AppLoggingParam createQueueLogger() {
		AppLoggingParam logParam = new AppLoggingParam();
		logParam.useQueueLogging(true);
		return logParam;
	}
	
	public static AppLoggingParam createUdpLogger(String ipAddress, int port) {
		AppLoggingParam logParam = new AppLoggingParam();
		logParam.useUdpLogging(ipAddress, port);
		return logParam;
	}
	
	public boolean isFileLogging() {
		// An empty path counts as off, so useFileLogging with an empty string disables file
		// logging.
		return (m_logToFile != null) && !m_logToFile.isEmpty();
	}

	public boolean isLogToAndroidLogCat() {
		return m_logToAndroidLogCat;
	}
	
	public boolean isQueueLogging() {
		return m_logToQueue;
	}
	
	public boolean isUdpLogging() {
		return (m_logToUdpAddr != null) && !m_logToUdpAddr.isEmpty();
	}
	
	public String logFile() {
		return m_logToFile;
	}
	
	public String logUdpIpAddress() {
		return m_logToUdpAddr;
	}
	
	public int logUdpPort() {
		return m_logToUdpPort;
	}
	
	@Override
	public String toString() {
		// Sections are joined with ':' except before LogToAndroidLogCat; a default instance gives
		// LogToQueue=off:LogToFile=:LogToUdp=LogToAndroidLogCat=off.
		StringBuilder sb = new StringBuilder();
		sb.append("LogToQueue=");
		if (isQueueLogging()) {
			sb.append("on");
		} else {
			sb.append("off");
		}
		sb.append(':');
		sb.append("LogToFile=");
		if (isFileLogging()) {
			sb.append('"');
			sb.append(m_logToFile);
			sb.append('"');
		}
		sb.append(':');
		sb.append("LogToUdp=");
		if (isUdpLogging()) {
			sb.append(m_logToUdpAddr);
			sb.append(':');
			sb.append(m_logToUdpPort);
		}
		sb.append("LogToAndroidLogCat=");
		if (isLogToAndroidLogCat()) {
			sb.append("on");
		} else {
		    sb.append("off");
		}
		return sb.toString();
	}

	public void useAndroidLogCatLogging(boolean logToLogCat) {
		m_logToAndroidLogCat = logToLogCat;
	}
	
	public void useFileLogging(String filePath) {
		m_logToFile = filePath;
	}
	
	public void useQueueLogging(boolean enable) {
		m_logToQueue = enable;
	}
	
	public void useUdpLogging(String ipAddress, int port) {
		// A null or empty address leaves UDP logging off whatever the port.
		m_logToUdpAddr = ipAddress;
		m_logToUdpPort = port;
	}
	
}

/*
 * Holds the screen state for picking and connecting to an external BLE NFC scanner dongle.
 * initControllers fetches or builds the two dongle controllers, which are shared through the
 * application's driver list, and selectDevice picks the one matching the device type as the active
 * controller. selectDevice, connectDevice and pairDevice share one flow: with Bluetooth off the
 * device goes to errorEvent; otherwise a connecting flag blocks repeat attempts, the device is
 * published app-wide, and the controller scans, registers or bonds it. Screens watch the LiveData
 * events for scan, Bluetooth, connect and error.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import app.ble.BleDriver;
import app.ble.BleListener;
import app.ble.Callback;
import app.scan.DongleInfo;
import app.analytics.AnalyticsEventsKt;
import bluetooth.BluetoothMonitor;
import logging.FileLogger;
import com.philips.lighting.fieldsdk.communication.ble.feig.FeigDongleController;
import com.philips.lighting.fieldsdk.communication.ble.tertium.TertiumDongleController;

import android.util.Log;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.model.BleDeviceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BleDeviceViewModel extends ViewModel {

  private static final String TAG = "d";
  public final ObservableField deviceNameText = new ObservableField();
  public final ObservableField deviceAddressText = new ObservableField();
  public final ObservableField statusText = new ObservableField();
  public final ObservableField rssiText = new ObservableField();
  public final ObservableInt rssiValue = new ObservableInt();
  public final ObservableInt scanCount = new ObservableInt();
  public final ObservableInt scanProgress = new ObservableInt();
  public final ObservableInt signalLevel = new ObservableInt();
  /**
   * Set to TRUE in the constructor, so an observer gets a scan request as soon as it subscribes.
   */
  private final MutableLiveData scanEvent;
  private final MutableLiveData bluetoothEvent;
  private final MutableLiveData connectedEvent;
  private final MutableLiveData errorEvent;
  private BleListener callbacks;
  private BleDeviceData selectedDevice;
  /**
   * Set by each connect path and cleared only through setConnecting, so later attempts are ignored
   * until the screen resets it.
   */
  private boolean connecting = false;
  public final ObservableField hintText = new ObservableField();
  private BleDriver controller;
  /**
   * Given to both controllers when they are built; on completion it only logs which controller is
   * active.
   */
  private final Callback scanCallback = new Callback() {
    @Override
    public void onDone() {
      FileLogger.error(TAG, "onServiceConnected bleController = "
              + controller
              + " instanceof Tertium = "
              + (controller instanceof TertiumDongleController));
    }
  };

  private TertiumDongleController tertiumController;
  private FeigDongleController feigController;

  public BleDeviceViewModel(BleListener listener) {
    callbacks = listener;
    scanEvent = new MutableLiveData();
    bluetoothEvent = new MutableLiveData();
    connectedEvent = new MutableLiveData();
    errorEvent = new MutableLiveData();
    initState();
  }

  private void setSelectedDevice(BleDeviceData device) {
    selectedDevice = device;
  }

  private void initState() {
    scanEvent.setValue(Boolean.TRUE);
  }

  public String getDeviceAddress() {
    return selectedDevice != null ? selectedDevice.getAddress() : "";
  }

  public BleDriver getController() {
    return controller;
  }

  public BleDeviceData getSelectedDevice() {
    return selectedDevice;
  }

  public String getDeviceName() {
    return selectedDevice != null ? selectedDevice.getName() : "";
  }

  public MutableLiveData getBluetoothEvent() {
    return bluetoothEvent;
  }

  public MutableLiveData getScanEvent() {
    return scanEvent;
  }

  public MutableLiveData getConnectedEvent() {
    return connectedEvent;
  }

  public MutableLiveData getErrorEvent() {
    return errorEvent;
  }

  /**
   * Builds both controllers only once per application; if the shared list already has entries, the
   * existing controllers are taken from it.
   */
  public void initControllers() {
    // When the shared list holds no entries, both controllers are built and added; otherwise each
    // is picked out of the list by its type, so every view model uses the same dongle controllers.
    if (MultiOneFieldAppApplication.getDriverList() == null || MultiOneFieldAppApplication.getDriverList().isEmpty()) {

      tertiumController = new TertiumDongleController(MultiOneFieldAppApplication.getAppContext(), scanCallback);
      feigController = new FeigDongleController(MultiOneFieldAppApplication.getAppContext(), scanCallback);
      MultiOneFieldAppApplication.getDriverList().add(tertiumController);
      MultiOneFieldAppApplication.getDriverList().add(feigController);
    } else {
      for (Object driver : MultiOneFieldAppApplication.getDriverList()) {
        if (driver instanceof TertiumDongleController) {
          tertiumController = (TertiumDongleController) driver;
        } else if (driver instanceof FeigDongleController) {
          feigController = (FeigDongleController) driver;
        }
      }
    }
  }

  public boolean isConnecting() {
    return connecting;
  }

  /**
   * Uses the controller that selectDevice set. Feig dongles are reached by a scan with their
   * stored scan info; other dongles are registered directly by address.
   */
  public void connectDevice(BleDeviceData device) {
    if (BluetoothMonitor.isBluetoothAvailable()) {

      if (!connecting) {
        connecting = true;
        MultiOneFieldAppApplication.setSelectedBleDevice(device);
        MultiOneFieldAppApplication.setBleConnected(false);
        setSelectedDevice(device);
        // connectedEvent is posted as soon as the attempt starts, before the controller call, not
        // once the link is up.
        notifyConnected();
        if (device.isFeigDongle()) {
          controller.scanDevice(device.getAddress(), device.getBluetoothLeScanInfo(), callbacks);
        } else {
          controller.registerDevice(device.getAddress(), callbacks);
        }
      }
    } else {
      errorEvent.setValue(device);
    }
  }

  public void notifyConnected() {
    connectedEvent.setValue(Boolean.TRUE);
  }

  /**
   * Same flow as connectDevice, except that an address that is not yet paired is only bonded, with
   * no scan or register in this call.
   */
  public void pairDevice(BleDeviceData device) {
    if (BluetoothMonitor.isBluetoothAvailable()) {
      if (!connecting) {
        connecting = true;
        MultiOneFieldAppApplication.setSelectedBleDevice(device);
        MultiOneFieldAppApplication.setBleConnected(false);
        setSelectedDevice(device);
        notifyConnected();
        if (controller.isPaired(device.getAddress())) {
          if (device.isFeigDongle()) {
            controller.scanDevice(device.getAddress(), device.getBluetoothLeScanInfo(), callbacks);
          } else {
            controller.registerDevice(device.getAddress(), callbacks);
          }
        } else {
          // Only bonding starts here, and connecting stays true until the screen clears it.
          controller.getDevice(device.getAddress()).createBond();
        }
      }
    } else {
      errorEvent.setValue(device);
    }
  }

  /**
   * The controller is chosen and recorded app-wide before the Bluetooth check, so it is set even
   * when Bluetooth is off and the device goes to errorEvent.
   */
  public void selectDevice(BleDeviceData device) {
    FileLogger.error(TAG, "onSelectBleDevice: " + device.getName());
    controller = device.isFeigDongle() ? feigController : tertiumController;
    MultiOneFieldAppApplication.setBleDriver(controller);
    FileLogger.error(TAG, "bleController = "
            + controller
            + " instanceof Tertium = "
            + (controller instanceof TertiumDongleController));
    if (BluetoothMonitor.isBluetoothAvailable()) {
      if (!connecting) {
        connecting = true;
        MultiOneFieldAppApplication.setSelectedBleDevice(device);
        MultiOneFieldAppApplication.setBleConnected(false);
        setSelectedDevice(device);
        notifyConnected();
        // Discovery on the chosen controller is stopped only when the controller reports the
        // address as supported.
        if (controller.isSupported(device.getAddress())) {
          controller.stopScan();
        }
        FileLogger.error(TAG, "Select discovered NFC Scanner...");
        // String.valueOf turns a null address or name into the text "null" rather than failing.
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.selectDiscoveredNfcScanner(
                String.valueOf(device.getAddress()),
                String.valueOf(device.getName()),
                String.valueOf(device.getRssi())
        ));
        if (controller.isPaired(device.getAddress())) {

          if (device.isFeigDongle()) {
            controller.scanDevice(device.getAddress(), device.getBluetoothLeScanInfo(), callbacks);
          } else {
            controller.registerDevice(device.getAddress(), callbacks);
          }
        } else {
          controller.getDevice(device.getAddress()).createBond();
        }
      }
    } else {
      errorEvent.setValue(device);
    }
  }

  /**
   * Any tag other than "Enable Bluetooth" counts as a scan request: it is logged, tracked and
   * posted to scanEvent.
   */
  public void onButtonClick(String buttonTag) {
    if ("Enable Bluetooth".equals(buttonTag)) {
      bluetoothEvent.setValue(Boolean.TRUE);
      Log.e(TAG, "Click Enable Bluetooth On Configuration Setup");
    } else {
      FileLogger.debug(TAG, "Click Search External NFC Scanner");
      MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickSearchExternalNfcScanner());
      scanEvent.setValue(Boolean.TRUE);
    }
  }

  public void setConnecting(boolean connecting) {
    this.connecting = connecting;
  }

  /**
   * Copies the set into a list, sorts it by signal from high to low, and returns a LinkedHashSet
   * so iteration keeps that order; e.g. signals 40, 70, 55 come back as 70, 55, 40. Each element
   * must be a DongleInfo, or the cast throws ClassCastException.
   */
  public Set sortDevicesByRssi(Set devices) {
    List list = new ArrayList(devices);

    // strongest signal first
    Collections.sort(list,(o1, o2) -> {
      Integer firstLevel = ((DongleInfo) o1).getSignal();
      return Integer.valueOf(((DongleInfo) o2).getSignal()).compareTo(firstLevel);
    });

    return (Set) (new LinkedHashSet(list));
  }

}

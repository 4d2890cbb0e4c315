/*
 * Drives a USB serial adapter through Android's USB host API. open matches the device against
 * supportedDevices, gets permission, finds an interface with bulk endpoints and claims it; for
 * non-legacy chips it then detects a chip type and runs a vendor setup sequence. setLineParameters
 * packs baud rate, stop bits, parity and data bits into a 7-byte block, sends it with control
 * transfers, and adds a vendor write for flow control. The opened, initialized, legacyChip and
 * chipType fields carry state from open into setLineParameters and isConnected, so open must
 * succeed before the other two can report success.
 */
package com.beldera.rw;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import port.PortHandle;

import usb.UsbControlTransfer;
import usb.UsbDeviceHolder;
import usb.UsbIdPair;

public final class PL2303Driver extends UsbControlTransfer {
   /**
    * open accepts a device only when its vendor and product ids both equal those of one entry
    * here; if no entry matches, open returns -1000.
    */
   public UsbIdPair[] supportedDevices = { SUPPORTED_ID_FIRST, SUPPORTED_ID_SECOND, SUPPORTED_ID_THIRD };
   /**
    * Defaults to HX. open overwrites it only for non-legacy chips; setLineParameters uses it to
    * choose HX-specific vendor writes and the baud ceiling.
    */
   public pl2303_type chipType = pl2303_type.HX;
   /**
    * open sets this to whether it returned 0; while it is false, setLineParameters refuses to run.
    */
   public boolean opened = false;
   /**
    * Every setLineParameters call that passes the handle and opened checks sets this true, and a
    * call made before open sets it false; isConnected requires it.
    */
   public boolean initialized = false;
   /**
    * Starts true and is changed only by a successful open for three specific id pairs, so any
    * other id keeps the current value. While it is true, setLineParameters sends nothing to the
    * device.
    */
   public boolean legacyChip = true;

   /**
    * Applies handle.lineTermios to the device and uses termios only for the change comparison and
    * the zero-baud check. Returns -1003 for a null handle and -1005 before a successful open;
    * otherwise it returns 0, whatever the transfers return.
    */
   public final int setLineParameters(PortHandle handle, TTYTermios termios) {
      if (handle == null) {
         return -1003;
      } else if (!this.opened) {
         this.initialized = false;
         return -1005;
      } else {
         if (!this.legacyChip) {
            if (this.chipType == pl2303_type.HX) {
               // On HX chips these two vendor writes (values 8 and 9) are sent on every call, even
               // when no setting has changed.
               this.vendorWrite(handle, 8, 0);
               this.vendorWrite(handle, 9, 0);
            }
            // A requested rate that is not in this list exactly is replaced by 9600 below.
            int[] allowedRates = new int[]{75, 150, 300, 600, 1200, 1800, 2400, 3600, 4800, 7200, 9600, 14400, 19200, 28800, 38400, 57600, 115200, 230400, 460800, 614400, 921600, 1228800, 2457600, 3000000, 6000000};
            int i2 = 0;
            TTYTermios linetTermios = (TTYTermios)handle.lineTermios;
            // Only reprogram the line when the requested settings differ from the current ones
            boolean compareNeeted = linetTermios != null && (termios == null || linetTermios.baudRate != termios.baudRate || linetTermios.dataBits != termios.dataBits || linetTermios.flowControl != termios.flowControl || linetTermios.parity != termios.parity || linetTermios.stopBits != termios.stopBits);
            if (compareNeeted) {
               // Block layout: bytes 0-3 hold the baud field, byte 4 stop bits, byte 5 parity and
               // byte 6 data bits. The device's current block is read in first, so any byte that
               // no switch below sets keeps the device's value.
               byte[] buffer = new byte[7];
               controlTransfer((UsbDeviceHolder)handle.device, 161, 33, 0, 0, buffer, 7);

               // Data bits 5, 6 and 7 pass through unchanged; any other value, including 0, is
               // sent as 8.
               switch (linetTermios.dataBits) {
                  case 5:
                     buffer[6] = (byte)5;
                     break;
                  case 6:
                     buffer[6] = (byte)6;
                     break;
                  case 7:
                     buffer[6] = (byte)7;
                     break;
                  case 8:
                  default:
                     buffer[6] = (byte)8;
               }

               // The linear search leaves i2 at the index of the match, or at 25 when the rate is
               // not listed; for example, 9601 ends at 25 and becomes 9600.
               for(i2 = 0; i2 < 25 && allowedRates[i2] != linetTermios.baudRate; ++i2) {
               }

               if (i2 == 25) {
                  linetTermios.baudRate = 9600;
               }

               int baudRate = linetTermios.baudRate;
               // Chips other than HX are capped at 1228800. For example, 2457600 on type_1 is sent
               // as 1228800, which encodes to bytes 78, 2, 0, 0x80.
               if (baudRate > 1228800) {
                  if (this.chipType != pl2303_type.HX) {
                     linetTermios.baudRate = 1228800;
                  } else if (baudRate > 6000000) {
                     linetTermios.baudRate = baudRate;
                  }
               }

               // Rates up to 115200 are sent as a little-endian 32-bit integer; for example, 9600
               // gives the bytes 128, 37, 0, 0.
               if (linetTermios.baudRate <= 115200) {
                  buffer[0] = (byte)(linetTermios.baudRate & 255);
                  buffer[1] = (byte)(linetTermios.baudRate >> 8 & 255);
                  buffer[2] = (byte)(linetTermios.baudRate >> 16 & 255);
                  buffer[3] = (byte)(linetTermios.baudRate >> 24 & 255);
               } else {
                  // Higher rates use a divisor form. tmp is 384000000 divided by the rate (integer
                  // division), byte 3 is set to 0x80, and byte 1 holds a scale that doubles each
                  // time tmp is divided by 4. For 230400: tmp is 1666 and byte 1 starts at 1; the
                  // loop gives 416 and then 104, leaving byte 1 at 4, so the bytes are 104, 4, 0,
                  // 0x80. For 6000000: tmp is 64, so the bytes are 64, 0, 0, 0x80.
                  long tmp = 384000000 / linetTermios.baudRate;
                  buffer[3] = -128;
                  buffer[2] = 0;
                  buffer[1] = (byte)(tmp >= 256L ? 1 : 0);

                  while(tmp >= 256L) {
                     tmp >>= 2;
                     buffer[1] <<= 1;
                  }

                  buffer[0] = (byte)((int)(tmp > 256L ? tmp % 256L : tmp));
               }

               // Maps stop-bit enum ordinals 0, 1 and 2 to 0, 1 and 2; any other ordinal leaves
               // the byte read from the device.
               switch(linetTermios.stopBits.ordinal() + 1) {
                  case 1:
                     buffer[4] = (byte)0;
                     break;
                  case 2:
                     buffer[4] = (byte)1;
                     break;
                  case 3:
                     buffer[4] = (byte)2;
                     break;
               }

               // Parity ordinals 0-2 map to 0-2, but ordinal 3 sends 4 and ordinal 4 sends 3; any
               // other ordinal leaves the device's byte.
               switch(linetTermios.parity.ordinal() + 1) {
                  case 1:
                     buffer[5] = (byte)0;
                     break;
                  case 2:
                     buffer[5] = (byte)1;
                     break;
                  case 3:
                     buffer[5] = (byte)2;
                     break;
                  case 4:
                     buffer[5] = (byte)4;
                     break;
                  case 5:
                     buffer[5] = (byte)3;
                     break;
               }

               // Sends the assembled block back with request 32 and request type 33.
               controlTransfer((UsbDeviceHolder)handle.device, 33, 32, 0, 0, buffer, 7);
               int control = 0;
               // Request 34 with value 3 is sent only when termios has a zero baud rate and the
               // handle's settings have a non-zero one.
               if (linetTermios.baudRate != 0 && termios != null && termios.baudRate == 0) {
                  control = 3;
               }

               if (control != 0) {
                  controlTransfer((UsbDeviceHolder)handle.device, 33, 34, control, 0, null, 0);
               }

               // Clears the block and reads the settings back with the same request used at the
               // start; nothing here checks that read.
               buffer[6] = 0;
               buffer[5] = 0;
               buffer[4] = 0;
               buffer[3] = 0;
               buffer[2] = 0;
               buffer[1] = 0;
               buffer[0] = 0;
               controlTransfer((UsbDeviceHolder)handle.device, 161, 33, 0, 0, buffer, 7);
               // Flow-control vendor write at value 0: for DTR_RTS the index is 97 on HX and 65 on
               // other chips; for any other flow control it is 0.
               if (linetTermios.flowControl == TTYTermios.FlowControl.DTR_RTS) {
                  if (this.chipType == pl2303_type.HX) {
                     this.vendorWrite(handle, 0, 97);
                  } else {
                     this.vendorWrite(handle, 0, 65);
                  }
               } else {
                  this.vendorWrite(handle, 0, 0);
               }
            }
         }

         // Also reached for legacy chips and when nothing changed, so in those cases initialized
         // becomes true without any line transfer.
         this.initialized = true;
         return 0;
      }
   }

   /**
    * Returns 0 on success and -1003 for a null handle. It returns -1001 when the holder is
    * incomplete or when no usable interface or connection is found, -1000 when no supportedDevices
    * entry matches, and -1002 without USB permission. opened always mirrors whether the result is
    * 0.
    */
   public final int open(PortHandle handle) {
      if (handle == null) {
         return -1003;
      } else {
         UsbDeviceHolder usbDeviceHolder = (UsbDeviceHolder)handle.device;
         UsbIdPair[] supportedDevices = this.supportedDevices;
         int result = -1001;
         if (usbDeviceHolder != null && supportedDevices != null && usbDeviceHolder.usbManager != null && usbDeviceHolder.context != null && usbDeviceHolder.device != null && usbDeviceHolder.permissionIntent != null) {
            int deviceIndex = 0;
            while (true) {
               if (deviceIndex >= supportedDevices.length) {
                  result = -1000;
                  break;
               }
               if (supportedDevices[deviceIndex].vendorId == usbDeviceHolder.device.getVendorId() && supportedDevices[deviceIndex].productId == usbDeviceHolder.device.getProductId()) {
                  // On Android, requestPermission completes asynchronously, so hasPermission is
                  // checked straight away and the call returns -1002 until access has been
                  // granted.
                  usbDeviceHolder.usbManager.requestPermission(usbDeviceHolder.device, usbDeviceHolder.permissionIntent);
                  if (!usbDeviceHolder.usbManager.hasPermission(usbDeviceHolder.device)) {
                     result = -1002;
                     break;
                  }
                  // Look for an interface with bulk endpoints
                  int interfaceIndex = 0;
                  interfaces:
                  while (interfaceIndex < usbDeviceHolder.device.getInterfaceCount()) {
                     // Both endpoints are reset for each interface, so an in/out pair is never
                     // mixed across interfaces.
                     usbDeviceHolder.usbInterface = usbDeviceHolder.device.getInterface(interfaceIndex);
                     usbDeviceHolder.outEndpoint = null;
                     usbDeviceHolder.inEndpoint = null;
                     int endpointIndex = 0;
                     while (true) {
                        if (endpointIndex >= usbDeviceHolder.usbInterface.getEndpointCount()) {
                           interfaceIndex++;
                           continue interfaces;
                        }
                        UsbEndpoint endpoint = usbDeviceHolder.usbInterface.getEndpoint(endpointIndex);
                        // In Android's UsbConstants, direction 0 is out, 128 is in, and type 2 is
                        // bulk. The device with ids 4070/33054 is accepted with only an out
                        // endpoint.
                        if (endpoint.getDirection() == 0 && endpoint.getType() == 2) {
                           usbDeviceHolder.outEndpoint = endpoint;
                        } else if (endpoint.getDirection() == 128 && endpoint.getType() == 2) {
                           usbDeviceHolder.inEndpoint = endpoint;
                        }
                        UsbEndpoint outEndpoint = usbDeviceHolder.outEndpoint;
                        if (outEndpoint != null && usbDeviceHolder.inEndpoint != null
                              || outEndpoint != null && usbDeviceHolder.device.getVendorId() == 4070 && usbDeviceHolder.device.getProductId() == 33054) {
                           break;
                        }
                        endpointIndex++;
                     }
                     // Reached only after the check above passes, and it ends the interface
                     // search; an interface without a match moves on through the continue instead.
                     break;
                  }
                  // Rejects the device when no interface qualified; result stays at -1001.
                  if (usbDeviceHolder.usbInterface == null || usbDeviceHolder.outEndpoint == null
                        || usbDeviceHolder.inEndpoint == null && usbDeviceHolder.device.getVendorId() != 4070 && usbDeviceHolder.device.getProductId() != 33054) {
                     break;
                  }
                  UsbDeviceConnection connection = usbDeviceHolder.usbManager.openDevice(usbDeviceHolder.device);
                  usbDeviceHolder.connection = connection;
                  if (connection == null) {
                     break;
                  }
                  // Passing true has Android detach any kernel driver bound to the interface
                  // before claiming it. The claim's return value is not checked.
                  connection.claimInterface(usbDeviceHolder.usbInterface, true);
                  connected = true;
                  result = 0;
                  break;
               }
               deviceIndex++;
            }
         }
         if (result == 0) {
            if (((UsbDeviceHolder)handle.device).device.getVendorId() == 4070 && ((UsbDeviceHolder)handle.device).device.getProductId() == 33054) {
               this.legacyChip = true;
            } else if (((UsbDeviceHolder)handle.device).device.getVendorId() == 8137 && ((UsbDeviceHolder)handle.device).device.getProductId() == 8210) {
               this.legacyChip = true;
            } else if (((UsbDeviceHolder)handle.device).device.getVendorId() == 1659 && ((UsbDeviceHolder)handle.device).device.getProductId() == 8963) {
               this.legacyChip = false;
            }

            if (!this.legacyChip) {
               // Chip type in priority order: device class 2 gives type_0; otherwise a 64-byte max
               // packet size on the out endpoint gives HX; otherwise class 0 or 255 gives type_1;
               // any remaining case stays type_0.
               this.chipType = pl2303_type.type_0;
               byte[] buffer = new byte[256];
               if (((UsbDeviceHolder)handle.device).device.getDeviceClass() == 2) {
                  this.chipType = pl2303_type.type_0;
               } else if (((UsbDeviceHolder)handle.device).outEndpoint.getMaxPacketSize() == 64) {
                  this.chipType = pl2303_type.HX;
               } else if (((UsbDeviceHolder)handle.device).device.getDeviceClass() == 0) {
                  this.chipType = pl2303_type.type_1;
               } else if (((UsbDeviceHolder)handle.device).device.getDeviceClass() == 255) {
                  this.chipType = pl2303_type.type_1;
               }

               // A fixed sequence of vendor reads and writes, sent in this order on each
               // successful non-legacy open. The reads land in a scratch buffer that is never
               // inspected, and the last write differs between HX (68) and the other types (36).
               this.vendorRead(handle, 33924, buffer);
               this.vendorWrite(handle, 1028, 0);
               this.vendorRead(handle, 33924, buffer);
               this.vendorRead(handle, 33667, buffer);
               this.vendorRead(handle, 33924, buffer);
               this.vendorWrite(handle, 1028, 1);
               this.vendorRead(handle, 33924, buffer);
               this.vendorRead(handle, 33667, buffer);
               this.vendorWrite(handle, 0, 1);
               this.vendorWrite(handle, 1, 0);
               if (this.chipType == pl2303_type.HX) {
                  this.vendorWrite(handle, 2, 68);
               } else {
                  this.vendorWrite(handle, 2, 36);
               }
               result = 0;
            }
         }

         if (result == 0) {
            this.opened = true;
         } else {
            this.opened = false;
         }

         return result;
      }
   }

   /**
    * True only after open has succeeded and setLineParameters has run, and only while the holder
    * still has a connection.
    */
   public final boolean isConnected(PortHandle portHandle) {
      if (this.opened && this.initialized) {
         UsbDeviceHolder device = (UsbDeviceHolder)portHandle.device;
         if (device == null) {
            return false;
         } else {
            return device.connection != null;
         }
      } else {
         return false;
      }
   }

   /**
    * Reads a single vendor byte (request type 192, request 1, the given value, index 0) into
    * buffer. Returns -1003 for a null handle, otherwise controlTransfer's result.
    */
   public final int vendorRead(PortHandle handle, int value, byte[] buffer) {
      return handle == null ? -1003 : controlTransfer((UsbDeviceHolder)handle.device, 192, 1, value, 0, buffer, 1);
   }

   /**
    * Vendor write with no data stage: request type 64, request 1, with the value and index as
    * given.
    */
   public final int vendorWrite(PortHandle handle, int value, int index) {
      return handle == null ? -1003 : controlTransfer((UsbDeviceHolder)handle.device, 64, 1, value, index, null, 0);
   }

   /**
    * Chip variants chosen in open. HX changes the setup sequence, the baud ceiling and the
    * flow-control value; type_0 and type_1 are treated the same way.
    */
   public enum pl2303_type {
      type_0,
      type_1,
      HX
   }
}

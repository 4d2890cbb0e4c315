package com.beldera.rw;

/**
 * Serial line settings that PL2303Driver programs into the chip: 9600 baud and 8 data bits unless
 * changed, with the given flow control, parity and stop bits.
 */
public final class TTYTermios {
   public int baudRate = 9600;
   public int dataBits = 8;
   public FlowControl flowControl;
   public Parity parity;
   public StopBits stopBits;

   public TTYTermios(FlowControl flowControl, Parity parity, StopBits stopBits) {
      this.flowControl = flowControl;
      this.parity = parity;
      this.stopBits = stopBits;
   }

   public enum FlowControl {
      NONE,
      DTR_RTS
   }

   public enum Parity {
      NONE
   }

   public enum StopBits {
      ONE
   }
}

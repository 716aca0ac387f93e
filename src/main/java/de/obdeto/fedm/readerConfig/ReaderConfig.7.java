package de.obdeto.fedm.readerConfig;

/**
 * Holds only nested classes of string constants; no member here reads or writes a reader, so these
 * keys are plain names handed to code elsewhere.
 */
public interface ReaderConfig
{


  // Setting keys for barcode options, symbology types and sensitivity.
  public static final class Barcode
  {


    /**
     * Every key repeats its full nesting path with dots, so the class path and the string must be
     * changed together or lookups by string will stop matching the constant.
     */
    public static final String Aiming = "Barcode.Aiming";
    public static final String DisplayMode = "Barcode.DisplayMode";
    public static final String Light = "Barcode.Light";
    public static final String MirroredImage = "Barcode.MirroredImage";
    public static final String PicklistMode = "Barcode.PicklistMode";
    public static final String ScanTime = "Barcode.ScanTime";
    public static final String TransmitCodeIDCharacter = "Barcode.TransmitCodeIDCharacter";
    public static final String VideoReverse = "Barcode.VideoReverse";


    /**
     * Type2D and its members are declared without static, yet this is legal because member types
     * of an interface and its nested classes are implicitly static, so they are reached as
     * Barcode.Type2D.QR_Code without an instance.
     */
    public final class Type2D
    {


      /**
       * Keys here follow the pattern "Barcode.Type2D.<symbology>.<option>", where the symbology
       * part is the exact nested class name, underscores included.
       */
      public final class QR_Code
      {
        public static final String CharacterEncoding = "Barcode.Type2D.QR_Code.CharacterEncoding";
        public static final String Enable = "Barcode.Type2D.QR_Code.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.QR_Code.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.QR_Code.ForwardBackward";
        /**
         * Min and max length are separate keys; the code puts no check on their order, so a min
         * above a max is not rejected here.
         */
        public static final String MaxMessageLength = "Barcode.Type2D.QR_Code.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.QR_Code.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.QR_Code.SingleTwin";
      }


      public final class PDF417
      {
        public static final String CharacterEncoding = "Barcode.Type2D.PDF417.CharacterEncoding";
        public static final String Enable = "Barcode.Type2D.PDF417.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.PDF417.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.PDF417.ForwardBackward";
        public static final String MaxMessageLength = "Barcode.Type2D.PDF417.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.PDF417.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.PDF417.SingleTwin";
      }


      public final class DotCode
      {
        /**
         * DotCode has no length keys, unlike QR_Code, PDF417, DataMatrix and
         * Chinese_Sensible_Code, so a loop over symbologies cannot assume every class holds
         * MinMessageLength.
         */
        public static final String Enable = "Barcode.Type2D.DotCode.Enable";
        public static final String Inverse = "Barcode.Type2D.DotCode.Inverse";
        public static final String Mirrored = "Barcode.Type2D.DotCode.Mirrored";
        public static final String Prioritize = "Barcode.Type2D.DotCode.Prioritize";
      }


      public final class DataMatrix
      {
        public static final String CharacterEncoding = "Barcode.Type2D.DataMatrix.CharacterEncoding";
        /**
         * This option exists only under DataMatrix; no other 2D class declares it.
         */
        public static final String DisableRectangularSymbols = "Barcode.Type2D.DataMatrix.DisableRectangularSymbols";
        public static final String Enable = "Barcode.Type2D.DataMatrix.Enable";
        public static final String EnableECIOutput = "Barcode.Type2D.DataMatrix.EnableECIOutput";
        public static final String ForwardBackward = "Barcode.Type2D.DataMatrix.ForwardBackward";
        public static final String Inverse = "Barcode.Type2D.DataMatrix.Inverse";
        public static final String MaxMessageLength = "Barcode.Type2D.DataMatrix.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.DataMatrix.MinMessageLength";
        public static final String MirrorImages = "Barcode.Type2D.DataMatrix.MirrorImages";
        public static final String SingleTwin = "Barcode.Type2D.DataMatrix.SingleTwin";
      }


      public final class Chinese_Sensible_Code
      {
        public static final String Enable = "Barcode.Type2D.Chinese_Sensible_Code.Enable";
        public static final String ForwardBackward = "Barcode.Type2D.Chinese_Sensible_Code.ForwardBackward";
        public static final String MaxMessageLength = "Barcode.Type2D.Chinese_Sensible_Code.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type2D.Chinese_Sensible_Code.MinMessageLength";
        public static final String SingleTwin = "Barcode.Type2D.Chinese_Sensible_Code.SingleTwin";
      }


      /**
       * Aztec carries only Enable and Inverse, the smallest 2D set next to DotCode.
       */
      public final class Aztec
      {
        public static final String Enable = "Barcode.Type2D.Aztec.Enable";
        public static final String Inverse = "Barcode.Type2D.Aztec.Inverse";
      }
    }


    /**
     * Type1D mixes one key of its own with per-symbology classes, so a scan of its members meets a
     * string field before the nested types.
     */
    public final class Type1D
    {


      /**
       * This key sits at "Barcode.Type1D.Inverse", one level above any symbology, and so has no
       * symbology segment in its path.
       */
      public static final String Inverse = "Barcode.Type1D.Inverse";


      public final class UPC_E1
      {
        public static final String Enable = "Barcode.Type1D.UPC_E1.Enable";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_E1.TransmitCheckDigit";
      }


      public final class UPC_E
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.UPC_E.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.UPC_E.Enable";
        /**
         * The addenda keys are spelled "2Bits"/"5Bits" for UPC and EAN_13 but
         * "2BitsExpandCharacters"/"5BitsExpandCharacters" under EAN_8, so code that builds these
         * names from a pattern must handle both spellings.
         */
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.UPC_E.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.UPC_E.Enable5BitsAddendaCode";
        public static final String ExpandToUPC_A = "Barcode.Type1D.UPC_E.ExpandToUPC_A";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_E.TransmitCheckDigit";
        public static final String TransmitPrecursor = "Barcode.Type1D.UPC_E.TransmitPrecursor";
      }


      public final class UPC_A
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.UPC_A.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.UPC_A.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.UPC_A.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.UPC_A.Enable5BitsAddendaCode";
        public static final String TransmitCheckDigit = "Barcode.Type1D.UPC_A.TransmitCheckDigit";
        public static final String TransmitPrecursor = "Barcode.Type1D.UPC_A.TransmitPrecursor";
      }


      /**
       * UPC holds only the quiet-zone option, apart from UPC_A and UPC_E, so it shares no Enable
       * key.
       */
      public final class UPC
      {
        public static final String ReducedQuietZone = "Barcode.Type1D.UPC.ReducedQuietZone";
      }


      public final class UCC_EAN_128
      {
        public static final String Enable = "Barcode.Type1D.UCC_EAN_128.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.UCC_EAN_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.UCC_EAN_128.MinMessageLength";
      }


      public final class Standard_25
      {
        public static final String Enable = "Barcode.Type1D.Standard_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Standard_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Standard_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Standard_25.TransmitCheckDigit";
      }


      public final class Plessey
      {
        public static final String Enable = "Barcode.Type1D.Plessey.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Plessey.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Plessey.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Plessey.TransmitCheckDigit";
      }


      public final class MSI_Plessey
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.MSI_Plessey.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.MSI_Plessey.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.MSI_Plessey.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.MSI_Plessey.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.MSI_Plessey.TransmitCheckDigit";
      }


      public final class Matrix_25
      {
        public static final String Enable = "Barcode.Type1D.Matrix_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Matrix_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Matrix_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Matrix_25.TransmitCheckDigit";
      }


      public final class ITF_6
      {
        public static final String Enable = "Barcode.Type1D.ITF_6.Enable";
      }


      public final class ITF_14
      {
        public static final String Enable = "Barcode.Type1D.ITF_14.Enable";
      }


      public final class ISSN
      {
        public static final String Enable = "Barcode.Type1D.ISSN.Enable";
      }


      public final class ISBT_128
      {
        public static final String Enable = "Barcode.Type1D.ISBT_128.Enable";
      }


      public final class ISBN
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.ISBN.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.ISBN.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.ISBN.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.ISBN.Enable5BitsAddendaCode";
        public static final String Format = "Barcode.Type1D.ISBN.Format";
      }


      public final class Interleaved_2of5
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.Interleaved_2of5.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.Interleaved_2of5.Enable";
        /**
         * Length1 and Length2 stand next to Min and MaxMessageLength as separate keys; the code
         * ties none of the four to another.
         */
        public static final String Length1 = "Barcode.Type1D.Interleaved_2of5.Length1";
        public static final String Length2 = "Barcode.Type1D.Interleaved_2of5.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Interleaved_2of5.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Interleaved_2of5.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Interleaved_2of5.ReducedQuietZone";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit";
        /**
         * These two keys name ITF_14 and ITF_6 but live under Interleaved_2of5, while ITF_14 and
         * ITF_6 classes hold only Enable.
         */
        public static final String TransmitCheckDigit_ITF_14 = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit_ITF_14";
        public static final String TransmitCheckDigit_ITF_6 = "Barcode.Type1D.Interleaved_2of5.TransmitCheckDigit_ITF_6";
      }


      public final class Industrial_25
      {
        public static final String Enable = "Barcode.Type1D.Industrial_25.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Industrial_25.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Industrial_25.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Industrial_25.TransmitCheckDigit";
      }


      public final class GS1_DataBar
      {
        public static final String Enable = "Barcode.Type1D.GS1_DataBar.Enable";
        public static final String TransmitApplicationID = "Barcode.Type1D.GS1_DataBar.TransmitApplicationID";
      }


      public final class GS1_128
      {
        public static final String Enable = "Barcode.Type1D.GS1_128.Enable";
      }


      public final class EAN_8
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.EAN_8.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.EAN_8.Enable";
        /**
         * EAN_8 alone uses the "ExpandCharacters" spelling for its add-on keys; string matches
         * written against EAN_13 will miss them.
         */
        public static final String Enable2BitsExpandCharacters = "Barcode.Type1D.EAN_8.Enable2BitsExpandCharacters";
        public static final String Enable5BitsExpandCharacters = "Barcode.Type1D.EAN_8.Enable5BitsExpandCharacters";
        public static final String ExpandToEAN_13 = "Barcode.Type1D.EAN_8.ExpandToEAN_13";
        public static final String TransmitCheckDigit = "Barcode.Type1D.EAN_8.TransmitCheckDigit";
      }


      public final class EAN_13
      {
        public static final String AddOnCodeRequired = "Barcode.Type1D.EAN_13.AddOnCodeRequired";
        public static final String Enable = "Barcode.Type1D.EAN_13.Enable";
        public static final String Enable2BitsAddendaCode = "Barcode.Type1D.EAN_13.Enable2BitsAddendaCode";
        public static final String Enable5BitsAddendaCode = "Barcode.Type1D.EAN_13.Enable5BitsAddendaCode";
        public static final String TransmitCheckDigit = "Barcode.Type1D.EAN_13.TransmitCheckDigit";
      }


      public final class Code_93
      {
        public static final String Enable = "Barcode.Type1D.Code_93.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_93.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_93.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_93.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_93.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_93.TransmitCheckDigit";
      }


      public final class Code_39
      {
        public static final String ASCIIDecode = "Barcode.Type1D.Code_39.ASCIIDecode";
        public static final String CheckDigitVerification = "Barcode.Type1D.Code_39.CheckDigitVerification";
        /**
         * Code_39 has the largest option set of the 1D classes, including the Code32 conversion
         * and its prefix as two independent keys.
         */
        public static final String ConvertCode39ToCode32 = "Barcode.Type1D.Code_39.ConvertCode39ToCode32";
        public static final String Enable = "Barcode.Type1D.Code_39.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_39.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_39.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_39.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_39.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Code_39.ReducedQuietZone";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_39.TransmitCheckDigit";
        public static final String TransmitCode32Prefix = "Barcode.Type1D.Code_39.TransmitCode32Prefix";
        public static final String TransmitStartStopCharacters = "Barcode.Type1D.Code_39.TransmitStartStopCharacters";
      }


      public final class Code_128
      {
        public static final String Enable = "Barcode.Type1D.Code_128.Enable";
        public static final String Length1 = "Barcode.Type1D.Code_128.Length1";
        public static final String Length2 = "Barcode.Type1D.Code_128.Length2";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_128.MinMessageLength";
        public static final String ReducedQuietZone = "Barcode.Type1D.Code_128.ReducedQuietZone";
      }


      public final class Code_11
      {
        public static final String CheckDigitVerification = "Barcode.Type1D.Code_11.CheckDigitVerification";
        public static final String Enable = "Barcode.Type1D.Code_11.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.Code_11.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Code_11.MinMessageLength";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Code_11.TransmitCheckDigit";
      }


      public final class Codabar
      {
        public static final String Enable = "Barcode.Type1D.Codabar.Enable";
        /**
         * Letter and StartStopCharacters are distinct from TransmitStartStopCharacters; all three
         * are separate strings with no shared prefix beyond the class path.
         */
        public static final String Letter = "Barcode.Type1D.Codabar.Letter";
        public static final String MaxMessageLength = "Barcode.Type1D.Codabar.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.Codabar.MinMessageLength";
        public static final String StartStopCharacters = "Barcode.Type1D.Codabar.StartStopCharacters";
        public static final String TransmitCheckDigit = "Barcode.Type1D.Codabar.TransmitCheckDigit";
        public static final String TransmitStartStopCharacters = "Barcode.Type1D.Codabar.TransmitStartStopCharacters";
      }


      public final class AIM_128
      {
        public static final String Enable = "Barcode.Type1D.AIM_128.Enable";
        public static final String MaxMessageLength = "Barcode.Type1D.AIM_128.MaxMessageLength";
        public static final String MinMessageLength = "Barcode.Type1D.AIM_128.MinMessageLength";
      }
    }


    /**
     * Sensitivity sits directly under Barcode, not under Type1D or Type2D, so its key has no
     * symbology level: "Barcode.Sensitivity.Threshold".
     */
    public final class Sensitivity
    {
      public static final String Threshold = "Barcode.Sensitivity.Threshold";
    }
  }
}

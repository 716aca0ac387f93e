package text.regex;

/*pacakge*/abstract class ScannerBase extends ScanSupport {

}

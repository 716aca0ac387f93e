package text.regex;

/*pacakge*/abstract class MatchBase extends ScannerBase {

}

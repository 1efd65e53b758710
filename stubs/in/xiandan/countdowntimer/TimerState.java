// Stand-in for CountDownTimer (in.xiandan.countdowntimer), not served by the registry: the states
// of a countdown.
package in.xiandan.countdowntimer;

public enum TimerState {
    START, PAUSE, FINISH
}

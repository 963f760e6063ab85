package app.iap;

/**
 * A purchase result that BillingManager reports through setOnResult. status, registerStatus,
 * saleOff and the *State values are 1 for yes; from is the FromIAP value of the screen that opened
 * the purchase. The purchase screens fill it in step by step, through the fields or the setters.
 */
public class IapEvent {
    public int status;
    public String from;
    public String message;
    public String packType;
    public int registerStatus;
    public int saleOff;
    public String planName;
    public int result;
    public String planId;
    public int isPremiumState;
    public int abTestState;
    public int buyClickState;
    public String eventName;
    public int vipState;
    public int segmentState;
    public int yearTrialState;
    public String eventCode;

    public IapEvent(String from) {
        this.from = from;
    }

    public void setBuyClickState(int buyClickState) {
        this.buyClickState = buyClickState;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public void setSegmentState(int segmentState) {
        this.segmentState = segmentState;
    }

    public void setYearTrialState(int yearTrialState) {
        this.yearTrialState = yearTrialState;
    }

    public String getEventCode() {
        return eventCode;
    }
}

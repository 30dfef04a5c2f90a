package jp.co.jaldevik.my.pay.type;

// P15-SKELETON
public class ServiceState {
}

package app.chip;

/* SKELETON */
public class RpcContinuation {
}

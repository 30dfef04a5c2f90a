package app.chip;

public final class ResultHolder2 {
    public TextPair result;

    public ResultHolder2() {}

    public ResultHolder2(TextPair result) {
        this.result = result;
    }
}

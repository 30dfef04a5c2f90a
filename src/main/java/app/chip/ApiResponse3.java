/*
 * Holds a response as a status code and a body. The two-argument constructor sets both, and the
 * empty constructor leaves them at 0 and null.
 */
package app.chip;

public final class ApiResponse3 {

    public int statusCode;
    public String body;

    public ApiResponse3() {

    }

    /**
     * Takes the body before the status code, which is the reverse of the field order.
     */
    public ApiResponse3(String body, int statusCode) {

        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {

        return this.body;

    }

    /**
     * Only 200 and 201 count as success. Any other code, including 204, gives false.
     */
    public boolean isSuccessful() {

        return this.statusCode == 200 || this.statusCode == 201;
    }

    public int getStatusCode() {

        return this.statusCode;
    }

}

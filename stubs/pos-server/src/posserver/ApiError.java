package posserver;

/**
 * A refused request of the POS backend stand-in: it becomes the envelope {code, msg, data:null}
 * answered with HTTP 200 (or the HTTP status below when one is set, e.g. 401 for a bad token).
 */
final class ApiError extends RuntimeException {
    /** 业务失败码：参数或业务校验不通过 */
    static final int BAD_REQUEST = 400;
    /** 业务失败码：单据或商品不存在 */
    static final int NOT_FOUND = 404;

    final int code;
    final int httpStatus;

    ApiError(int code, String msg, int httpStatus) {
        super(msg);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    static ApiError bad(String msg) {
        return new ApiError(BAD_REQUEST, msg, 200);
    }

    static ApiError notFound(String msg) {
        return new ApiError(NOT_FOUND, msg, 200);
    }
}

/* Stand-in for the Bee platform SDK (com.ralnorix.jz), which is not served: the order to bill. */
package com.ralnorix.jz.platform;

/**
 * Setters only store values; toString shows order id, product name, amount and role@server,
 * leaving out custom data, game, product id and description.
 */
public class BeeOrderInfo {
    private int amount;
    private String customData;
    private String gameId;
    private String gameRoleId;
    private String productId;
    private String productName;
    private String productDesc;
    private String serverId;
    private String orderId;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameRoldId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String toString() {
        return "order " + orderId + " " + productName + " amount " + amount + " role " + gameRoleId + "@" + serverId;
    }
}

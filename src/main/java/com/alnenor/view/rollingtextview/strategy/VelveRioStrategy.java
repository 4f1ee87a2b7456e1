package com.alnenor.view.rollingtextview.strategy;

public final class VelveRioStrategy {
}

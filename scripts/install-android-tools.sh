#!/usr/bin/env bash
# Installs the two Debian packages the build needs to compile Android resources:
#   aapt                  - Android Asset Packaging Tool (v1, Debian build of platform-tools 29)
#   android-framework-res - framework-res.apk of API 29, used as `aapt -I`
# Idempotent: does nothing when both are already present. Needs root (or sudo) and apt-get.
set -euo pipefail
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
if command -v aapt >/dev/null 2>&1 && command -v unzip >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ]; then
  exit 0
fi
SUDO=""
if [ "$(id -u)" -ne 0 ]; then
  command -v sudo >/dev/null 2>&1 || { echo "install-android-tools: need root or sudo to apt-get install aapt android-framework-res" >&2; exit 1; }
  SUDO="sudo"
fi
echo "install-android-tools: installing aapt android-framework-res with apt-get"
export DEBIAN_FRONTEND=noninteractive
$SUDO apt-get update -q
$SUDO apt-get install -y -q --no-install-recommends aapt android-framework-res unzip
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ]

#!/bin/sh
# Stand-in for the phone's battery driver. Runs a command with a tmpfs over /sys/class/power_supply,
# filled from stubs/power_supply, in a private mount namespace (unshare -m, as root), so the app's
# fixed paths read these files and tests can write and delete them. Usage: sh stubs/battery.sh CMD...
set -e
tree=$(cd "$(dirname "$0")" && pwd)/power_supply
exec unshare -m sh -c 'mount -t tmpfs tmpfs /sys/class/power_supply && cp -r "$0"/. /sys/class/power_supply && exec "$@"' "$tree" "$@"
